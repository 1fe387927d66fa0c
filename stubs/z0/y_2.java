// Stand-in for Media3's SeekMap: the media's duration in us (-9223372036854775807 when unknown).
package z0;

public final class y_2 {
    public final long durationUs;

    public y_2(long durationUs) {
        this.durationUs = durationUs;
    }
}
