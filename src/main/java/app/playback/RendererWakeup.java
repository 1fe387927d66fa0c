/*
 * Wakes the playback controller by sending it message 2 when it is prepared or a stop has been
 * requested; otherwise the call does nothing.
 */
package app.playback;

public final class RendererWakeup {
    public final exoplayer.ExoPlayerImplInternal controller;

    public RendererWakeup(exoplayer.ExoPlayerImplInternal controller) {
        this.controller = controller;
    }

    public final void flush() {
        exoplayer.ExoPlayerImplInternal controller = this.controller;
        if (controller.prepared) {
            // Acts only as a null check on the controller's handler.
            controller.handler.getClass();
        } else if (!controller.stopRequested) {
            return;
        }
        controller.engine.sendEmptyMessage(2);
    }
}
