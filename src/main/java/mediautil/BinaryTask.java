/*
 * Delivers one event map to a player view's event sink when run. The sink is read at run time, so
 * if it is removed after posting the event is lost. Kinds other than 6 do nothing.
 */
package mediautil;

import java.util.Map;

import app.media.PlayerPlatformView;

/** Kind 6 hands an event map to the view's event sink; with nobody listening the event is dropped. */
public final class BinaryTask implements Runnable {
    public final int kind;
    public final PlayerPlatformView view;
    public final Map event;

    public BinaryTask(int kind, PlayerPlatformView view, Map event) {
        this.kind = kind;
        this.view = view;
        this.event = event;
    }

    @Override
    public void run() {
        if (kind == 6 && view.eventSink != null) {
            view.eventSink.success(event);
        }
    }
}
