// Stand-in for Media3's BandwidthMeter.EventListener.EventDispatcher: listeners told on their handlers.
package upstream;

import java.util.concurrent.CopyOnWriteArrayList;

public final class BandwidthEventDispatcher {
    /**
     * Public list, where Media3 adds and removes through addListener/removeListener.
     */
    public final CopyOnWriteArrayList<BandwidthListenerHolder> listeners = new CopyOnWriteArrayList<>();

    public void bandwidthSample(int elapsedMs, long bytes, long bitrateEstimate) {
        for (BandwidthListenerHolder holder : listeners) {
            holder.handler.post(() -> {
                if (!holder.released) holder.listener.onBandwidthSample(elapsedMs, bytes, bitrateEstimate);
            });
        }
    }
}
