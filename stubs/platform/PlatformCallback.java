// Stand-in for Media3's DashSegmentIndex: the single-segment index role of AudioSinkBridge.
package platform;

public interface PlatformCallback {
    long firstSegmentNum();

    long firstAvailableSegmentNum(long periodDurationUs, long nowUs);

    long segmentNumAt(long timeUs, long periodDurationUs);

    long segmentTimeUs(long segmentNum);

    long segmentDurationUs(long segmentNum, long periodDurationUs);

    manifest.SegmentUri segmentUri(long segmentNum);

    long segmentCount(long periodDurationUs);

    long availableSegmentCount(long periodDurationUs, long nowUs);

    long nextSegmentAvailableTimeUs(long periodDurationUs, long nowUs);

    boolean isExplicit();
}
