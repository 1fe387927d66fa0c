// Stand-in for Media3's ListenerSet.Event: invoked once per listener.
package exoplayer;

public interface ListenerEvent {
    void invoke(Object listener);
}
