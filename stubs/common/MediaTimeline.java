// Stand-in for Media3's Timeline: one window with one period of the given duration.
package common;

public final class MediaTimeline {
    public final long durationUs;

    public MediaTimeline(long durationUs) {
        this.durationUs = durationUs;
    }

    /** The id of period index; there is only period 0. */
    public Object getPeriod(int index) {
        return index;
    }
}
