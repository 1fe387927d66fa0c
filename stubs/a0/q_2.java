// Stand-in for Media3's ListenerSet.IterationFinishedEvent.
package a0;

public interface q_2 {
    void g(Object listener, x.p_2 flags);
}
