// Stand-in for Media3's skip-silence-changed event lambda; held for the dispatcher.
package audio;

public class SkipSilenceTask implements Runnable {
    public final dispatch.EventDispatcher dispatcher;
    public final boolean enabled;

    public SkipSilenceTask(dispatch.EventDispatcher dispatcher, boolean enabled) {
        this.dispatcher = dispatcher;
        this.enabled = enabled;
    }

    /**
     * Does nothing, whereas Media3 calls onSkipSilenceEnabledChanged on the listener.
     */
    @Override
    public void run() {
    }
}
