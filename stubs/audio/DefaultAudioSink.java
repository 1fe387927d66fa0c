// Stand-in for Media3's DefaultAudioSink: no AudioTrack; its position runs with the clock while playing.
package audio;

import java.nio.ByteBuffer;
import java.util.concurrent.ExecutorService;

public final class DefaultAudioSink implements AudioSink {
    public static final Object releaseExecutorLock = new Object();
    public static int pendingReleaseCount;
    public static ExecutorService releaseExecutor;
    public final PositionTracker audioTrackPositionTracker = new PositionTracker();
    public SinkListener listener;
    public media.PlaybackParameters playbackParameters = media.PlaybackParameters.DEFAULT;
    public analytics.PlayerId playerId;
    public boolean startMediaTimeUsNeedsSync;
    public float volume = 1f;
    private long playedUs;
    private long playStartMs = -1;

    /** Stand-in for the sink's position tracker and its clock. */
    public static final class PositionTracker {
        public mediautil.Clock clock = mediautil.Clock.DEFAULT;
    }

    @Override public synchronized void play() { if (playStartMs < 0) playStartMs = audioTrackPositionTracker.clock.elapsedRealtime(); }
    @Override public synchronized void pause() { playedUs = getCurrentPositionUs(false); playStartMs = -1; }
    @Override public synchronized void flush() { playedUs = 0; if (playStartMs >= 0) playStartMs = audioTrackPositionTracker.clock.elapsedRealtime(); }
    @Override public synchronized long getCurrentPositionUs(boolean sourceEnded) {
        // The position reads only the clock and ignores sourceEnded and the speed: 1.5 s of
        // playing from zero gives 1500000 us.
        return playedUs + (playStartMs < 0 ? 0 : (audioTrackPositionTracker.clock.elapsedRealtime() - playStartMs) * 1000);
    }
    @Override public void reset() { flush(); pause(); }
    @Override public void release() { reset(); }
    @Override public void setVolume(float volume) { this.volume = volume; }
    @Override public void setSkipSilenceEnabled(boolean enabled) {}
    @Override public void setClock(mediautil.Clock clock) { audioTrackPositionTracker.clock = clock; }
    @Override public void setPreferredDevice(android.media.AudioDeviceInfo device) {}
    @Override public void setListener(SinkListener listener) { this.listener = listener; }
    @Override public void s() {}
    @Override public void setOffloadMode(int offloadMode) {}
    @Override public void setOffloadDelayPadding(int delayInFrames, int paddingInFrames) {}
    @Override public void n() {}
    @Override public long getAudioTrackBufferSizeUs() { return 0; }
    @Override public void setAudioSessionId(int audioSessionId) {}
    /**
     * Returns true merely while playing, whereas Media3 checks for written frames that the track
     * has not yet played.
     */
    @Override public boolean hasPendingData() { return playStartMs >= 0; }
    /**
     * Every format gets 2, which is Media3's SINK_FORMAT_SUPPORTED_DIRECTLY, with no encoding
     * check.
     */
    @Override public int getFormatSupport(media.Format format) { return 2; }
    @Override public AudioOffloadSupport getFormatOffloadSupport(media.Format format) { return new AudioOffloadSupport(); }
    @Override public void h() {}
    @Override public media.PlaybackParameters getPlaybackParameters() { return playbackParameters; }
    @Override public void setPlayerId(analytics.PlayerId playerId) { this.playerId = playerId; }
    @Override public void configure(media.Format format, int[] outputChannels) {}
    @Override public boolean supportsFormat(media.Format format) { return true; }
    @Override public boolean a() { return false; }
    @Override public void setOutputStreamOffsetUs(long offset) {}
    /**
     * Always returns true and leaves the buffer unread, whereas Media3 returns true only once it
     * has consumed the buffer.
     */
    @Override public boolean handleBuffer(long presentationTimeUs, ByteBuffer buffer, int encodedAccessUnitCount) { return true; }
    @Override public void setAudioAttributes(media.AudioAttributes attributes) {}
    @Override public void setAuxEffectInfo(media.AuxEffectInfo auxEffectInfo) {}
    @Override public void setPlaybackParameters(media.PlaybackParameters parameters) { playbackParameters = parameters; }
    @Override public void handleDiscontinuity() { startMediaTimeUsNeedsSync = true; }
}
