// Stand-in for Media3's AudioSink: play, pause, flush, current position (us), volume, release.
package audio;

import java.nio.ByteBuffer;

public interface AudioSink {
    void setSkipSilenceEnabled(boolean enabled);
    void reset();
    void setClock(mediautil.Clock clock);
    void setPreferredDevice(android.media.AudioDeviceInfo device);
    void setListener(SinkListener listener);
    void s();
    void release();
    void setOffloadMode(int offloadMode);
    void setOffloadDelayPadding(int delayInFrames, int paddingInFrames);
    void n();
    long getAudioTrackBufferSizeUs();
    void setAudioSessionId(int audioSessionId);
    boolean hasPendingData();
    int getFormatSupport(media.Format format);
    void pause();
    AudioOffloadSupport getFormatOffloadSupport(media.Format format);
    void h();
    void flush();
    media.PlaybackParameters getPlaybackParameters();
    void setPlayerId(analytics.PlayerId playerId);
    /**
     * There is no specifiedBufferSize parameter here, while Media3's configure takes one between
     * the format and the output channels.
     */
    void configure(media.Format format, int[] outputChannels) throws SinkConfigurationException;
    void play();
    boolean supportsFormat(media.Format format);
    boolean a();
    long getCurrentPositionUs(boolean sourceEnded);
    void setOutputStreamOffsetUs(long offset);
    boolean handleBuffer(long presentationTimeUs, ByteBuffer buffer, int encodedAccessUnitCount) throws SinkWriteException;
    void setVolume(float volume);
    void setAudioAttributes(media.AudioAttributes attributes);
    void setAuxEffectInfo(media.AuxEffectInfo auxEffectInfo);
    void setPlaybackParameters(media.PlaybackParameters parameters);
    void handleDiscontinuity();
}
