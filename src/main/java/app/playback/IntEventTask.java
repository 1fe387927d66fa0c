/*
 * Carries one int event from a renderer, as a Runnable: its value, its kind and the dispatcher it
 * is delivered through.
 */
package app.playback;

/** Posts an int-valued renderer event (kind 1: audio session id) to the dispatcher. */
public final class IntEventTask implements Runnable {
    public final int value;
    public final int kind;
    public final dispatch.EventDispatcher dispatcher;

    public IntEventTask(int value, int kind, dispatch.EventDispatcher dispatcher) {
        this.value = value;
        this.kind = kind;
        this.dispatcher = dispatcher;
    }

    @Override
    public void run() {
        // Delivery goes through the dispatcher's listener once the engine wires one.
    }
}
