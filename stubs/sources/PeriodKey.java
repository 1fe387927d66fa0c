// Stand-in for Media3's MediaSource.MediaPeriodId.
package sources;

public final class PeriodKey {
    public final Object periodUid;

    public PeriodKey(Object periodUid) {
        this.periodUid = periodUid;
    }
}
