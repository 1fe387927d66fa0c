// Stand-in for Media3's PlaybackInfo: the player's state as one value.
package exoplayer;

public final class PlaybackInfo {
    public int playbackState = 1;
    public boolean playWhenReady;
    public Object periodId;
    public Object loadingPeriodId;
    public long positionUs;
    public long bufferedPositionUs;
    public long totalBufferedDurationUs;
    public boolean sleepingForOffload;

    public PlaybackInfo copy() {
        PlaybackInfo info = new PlaybackInfo();
        info.playbackState = playbackState;
        info.playWhenReady = playWhenReady;
        info.periodId = periodId;
        info.loadingPeriodId = loadingPeriodId;
        info.positionUs = positionUs;
        info.bufferedPositionUs = bufferedPositionUs;
        info.totalBufferedDurationUs = totalBufferedDurationUs;
        return info;
    }

    /**
     * Returns a plain copy; Media3's version moves the position on by the time elapsed since the
     * last update.
     */
    public PlaybackInfo copyWithEstimatedPosition() {
        return copy();
    }

    public PlaybackInfo copyWithLoadingMediaPeriodId(Object loadingPeriodId) {
        PlaybackInfo info = copy();
        info.loadingPeriodId = loadingPeriodId;
        return info;
    }
}
