// Stand-in for Media3's BandwidthMeter.EventListener.EventDispatcher.HandlerAndListener.
package upstream;

public final class BandwidthListenerHolder {
    public final android.os.Handler handler;
    public final BandwidthListener listener;
    /**
     * Media3 sets this through release().
     */
    public boolean released;

    public BandwidthListenerHolder(android.os.Handler handler, BandwidthListener listener) {
        this.handler = handler;
        this.listener = listener;
    }
}
