// Stand-in for Media3's AnalyticsListener.Events: the event flags of one iteration with their event times.
package r3;

public final class d0_2 {
    public final x.p_2 flags;
    public final android.util.SparseArray eventTimes;

    public d0_2(x.p_2 flags, android.util.SparseArray eventTimes) {
        this.flags = flags;
        this.eventTimes = eventTimes;
    }
}
