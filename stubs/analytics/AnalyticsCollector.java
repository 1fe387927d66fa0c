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
    public media.Player player;

    public AnalyticsCollector(Looper looper) {
        this.listeners = new exoplayer.ListenerSet(looper);
        this.handler = new mediautil.HandlerWrapper(looper, null);
    }

    public EventTime eventTime() {
        // Only the clock time and the position go in, whereas Media3's EventTime also names the
        // timeline, window and media period.
        return new EventTime(SystemClock.elapsedRealtime(), player == null ? 0 : player.getCurrentPosition());
    }

    public void send(int eventId, exoplayer.ListenerEvent event) {
        listeners.sendEvent(eventId, event);
    }

    @Override
    public void onBandwidthSample(int elapsedMs, long bytes, long bitrateEstimate) {
        EventTime time = eventTime();
        send(1006, listener -> ((AnalyticsListener) listener).onBandwidthEstimate(time, elapsedMs, bytes, bitrateEstimate));
    }
}
