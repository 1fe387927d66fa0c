// Stand-in for a Media3 player event; kind 15 is the error for a release that timed out (code 1003).
package events;

public final class EventAction implements exoplayer.ListenerEvent {
    public final int kind;

    public EventAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void invoke(Object listener) {
        if (kind == 15) {
            ((media.PlayerListener) listener).onPlayerError(new media.PlaybackException("Player release timed out.", new java.util.concurrent.TimeoutException(), 1003));
        }
    }
}
