// Stand-in for Media3's DefaultAnalyticsCollector: hands player, load and bandwidth events to the analytics
// listeners on the application looper.
package analytics;

import android.os.Looper;
import android.os.SystemClock;
import android.util.SparseArray;

public final class AnalyticsCollector implements upstream.BandwidthListener {
    public final exoplayer.ListenerSet listeners;
    public final mediautil.HandlerWrapper handler;
    public final SparseArray eventTimes = new SparseArray();
    public x.s0_2 player;

    public AnalyticsCollector(Looper looper) {
        this.listeners = new exoplayer.ListenerSet(looper);
        this.handler = new mediautil.HandlerWrapper(looper, null);
    }

    public g0.a_2 eventTime() {
        return new g0.a_2(SystemClock.elapsedRealtime(), player == null ? 0 : player.getCurrentPosition());
    }

    public void send(int eventId, a0.i_2 event) {
        listeners.sendEvent(eventId, event);
    }

    @Override
    public void onBandwidthSample(int elapsedMs, long bytes, long bitrateEstimate) {
        g0.a_2 time = eventTime();
        send(1006, listener -> ((g0.b_2) listener).m(time, elapsedMs, bytes, bitrateEstimate));
    }
}
