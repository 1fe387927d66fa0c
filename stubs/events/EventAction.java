// Stand-in for a Media3 player event; kind 15 is the error for a release that timed out (code 1003).
package events;

public final class EventAction implements a0.i_2 {
    public final int kind;

    public EventAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void c(Object listener) {
        if (kind == 15) {
            ((x.q0_2) listener).d(new x.m0_2("Player release timed out.", new java.util.concurrent.TimeoutException(), 1003));
        }
    }
}
