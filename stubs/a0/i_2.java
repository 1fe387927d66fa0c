// Stand-in for Media3's ListenerSet.Event: invoked once per listener.
package a0;

public interface i_2 {
    void c(Object listener);
}
