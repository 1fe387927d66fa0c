// Stand-in for Media3's ListenerSet: events are delivered to every listener on the looper's thread.
package exoplayer;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerSet {
    public final CopyOnWriteArrayList<Object> listeners = new CopyOnWriteArrayList<>();
    public final Handler handler;
    public boolean released;

    public ListenerSet(Looper looper) {
        this.handler = new Handler(looper);
    }

    public void add(Object listener) {
        if (!released) listeners.add(listener);
    }

    public void remove(Object listener) {
        listeners.remove(listener);
    }

    /** Posts the event; listeners removed before it runs are skipped. The id is kept for the callers' sake. */
    public void sendEvent(int eventId, ListenerEvent event) {
        // No IterationFinishedEvent runs after events, so listeners never get Media3's batched
        // onEvents callback.
        handler.post(() -> {
            for (Object listener : listeners) {
                if (!released) event.invoke(listener);
            }
        });
    }

    public void release() {
        released = true;
        listeners.clear();
    }
}
