// Stand-in for Media3's ListenerSet.IterationFinishedEvent.
package exoplayer;

public interface IterationFinishedEvent {
    void invoke(Object listener, media.FlagSet flags);
}
