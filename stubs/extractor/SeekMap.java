// Stand-in for Media3's SeekMap: the media's duration in us (-9223372036854775807 when unknown).
package extractor;

public final class SeekMap {
    public final long durationUs;

    public SeekMap(long durationUs) {
        this.durationUs = durationUs;
    }
}
