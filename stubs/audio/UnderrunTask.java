// Stand-in for Media3's audio underrun event lambda; held for the dispatcher.
package audio;

public class UnderrunTask implements Runnable {
    public final dispatch.EventDispatcher dispatcher;
    public final int bufferSize;
    public final long bufferSizeMs;
    public final long elapsedSinceLastFeedMs;
    public final int kind;

    public UnderrunTask(dispatch.EventDispatcher dispatcher, int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs, int kind) {
        this.dispatcher = dispatcher;
        this.bufferSize = bufferSize;
        this.bufferSizeMs = bufferSizeMs;
        this.elapsedSinceLastFeedMs = elapsedSinceLastFeedMs;
        this.kind = kind;
    }

    /**
     * This run does nothing, whereas Media3's event calls the listener's onAudioUnderrun.
     */
    @Override
    public void run() {
    }
}
