// Stand-in for Media3's audio renderer event lambdas: kind 1 track initialized, 5 track released (config),
// or the playout start time (position advancing); held for the dispatcher.
package audio;

public class SinkEventTask implements Runnable {
    public final dispatch.EventDispatcher dispatcher;
    public final TrackConfig config;
    public final int kind;
    public final long playoutStartSystemTimeMs;

    public SinkEventTask(dispatch.EventDispatcher dispatcher, TrackConfig config, int kind) {
        this.dispatcher = dispatcher;
        this.config = config;
        this.kind = kind;
        this.playoutStartSystemTimeMs = 0L;
    }

    public SinkEventTask(dispatch.EventDispatcher dispatcher, long playoutStartSystemTimeMs) {
        this.dispatcher = dispatcher;
        this.config = null;
        this.kind = 0;
        this.playoutStartSystemTimeMs = playoutStartSystemTimeMs;
    }

    /**
     * Does nothing when run, whereas Media3's dispatcher lambdas call the matching
     * AudioRendererEventListener method.
     */
    @Override
    public void run() {
    }
}
