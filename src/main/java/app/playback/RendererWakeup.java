package app.playback;

public final class RendererWakeup {
    public final PlayerImpl controller;

    public RendererWakeup(PlayerImpl controller) {
        this.controller = controller;
    }

    /**
     * Sends message 2 when prepared (the handler must be non-null) or when a stop was requested;
     * otherwise it does nothing.
     */
    public final void flush() {
        PlayerImpl controller = this.controller;
        if (controller.prepared) {
            controller.handler.getClass();
        } else if (!controller.stopRequested) {
            return;
        }
        controller.engine.sendEmptyMessage(2);
    }
}
