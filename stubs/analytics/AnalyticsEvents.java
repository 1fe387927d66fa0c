// Stand-in for Media3's AnalyticsListener.Events: the event flags of one iteration with their event times.
package analytics;

public final class AnalyticsEvents {
    public final media.FlagSet flags;
    public final android.util.SparseArray eventTimes;

    public AnalyticsEvents(media.FlagSet flags, android.util.SparseArray eventTimes) {
        this.flags = flags;
        this.eventTimes = eventTimes;
    }
}
