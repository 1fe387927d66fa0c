/*
 * Passes sink calls to a DefaultAudioSink. A few methods instead touch delegate fields directly,
 * so for those calls only the field changes and no delegate method runs. Any holder can set the
 * public positionOffset field, and getCurrentPositionUs applies it to each reported position.
 * Offsets passed through setOutputStreamOffsetUs are dropped.
 */
package app.media;

import mediautil.Clock;

import android.media.AudioDeviceInfo;

import analytics.PlayerId;

import audio.DefaultAudioSink;
import audio.SinkConfigurationException;
import audio.AudioSink;

import java.nio.ByteBuffer;

import media.PlaybackParameters;
import media.Format;

/**
 * Wraps a delegate sink. Most calls are forwarded, but some listeners and config are written
 * straight into delegate fields, and getCurrentPositionUs shifts positions by positionOffset.
 */
public final class ForwardingAudioSink implements AudioSink {
    /**
     * Public and final: it is set once by the constructor, and holders of the wrapper can call the
     * delegate directly, which bypasses the position shift.
     */
    public final DefaultAudioSink delegate;

    /**
     * Volatile so a write from another thread is seen by the next getCurrentPositionUs call.
     */
    public volatile long positionOffset;

    /**
     * A null actual is not rejected here; the first forwarded call would then throw
     * NullPointerException.
     */
    public ForwardingAudioSink(DefaultAudioSink actual) {
        this.delegate = actual;
    }

    @Override
    public void setSkipSilenceEnabled(boolean enabled) {
        delegate.setSkipSilenceEnabled(enabled);
    }

    @Override
    public void reset() {
        delegate.reset();
    }

    @Override
    public void setClock(Clock clock) {
        // Stores the clock on the delegate's audioTrackPositionTracker field rather than calling a
        // method on the delegate.
        delegate.audioTrackPositionTracker.clock = clock;
    }

    @Override
    public void setPreferredDevice(AudioDeviceInfo audioDeviceInfo) {
        delegate.setPreferredDevice(audioDeviceInfo);
    }

    @Override
    public void setListener(audio.SinkListener listener) {
        // Writes the delegate's listener field rather than calling a setter on it, and a null
        // listener is stored as is.
        delegate.listener = listener;
    }

    @Override
    public void s() {
        delegate.s();
    }

    @Override
    public void release() {
        delegate.release();
    }

    @Override
    public void setOffloadMode(int offloadMode) {
        delegate.setOffloadMode(offloadMode);
    }

    @Override
    public void setOffloadDelayPadding(int delayInFrames, int paddingInFrames) {
        delegate.setOffloadDelayPadding(delayInFrames, paddingInFrames);
    }

    @Override
    public void n() {
        delegate.n();
    }

    @Override
    public long getAudioTrackBufferSizeUs() {
        return delegate.getAudioTrackBufferSizeUs();
    }

    @Override
    public void setAudioSessionId(int audioSessionId) {
        delegate.setAudioSessionId(audioSessionId);
    }

    @Override
    public boolean hasPendingData() {
        return delegate.hasPendingData();
    }

    @Override
    public int getFormatSupport(Format f) {
        return delegate.getFormatSupport(f);
    }

    @Override
    public void pause() {
        delegate.pause();
    }

    @Override
    public audio.AudioOffloadSupport getFormatOffloadSupport(Format f) {
        return delegate.getFormatOffloadSupport(f);
    }

    @Override
    public void h() {
        delegate.h();
    }

    @Override
    public void flush() {
        delegate.flush();
    }

    @Override
    public PlaybackParameters getPlaybackParameters() {
        // Reads the delegate's playbackParameters field directly instead of calling
        // getPlaybackParameters on it.
        return delegate.playbackParameters;
    }

    @Override
    public void setPlayerId(PlayerId playerId) {
        // Follows the same field-write pattern as setListener: the delegate's playerId is replaced
        // without any delegate method running.
        delegate.playerId = playerId;
    }

    @Override
    public void configure(Format f, int[] outputChannels) throws SinkConfigurationException {
        delegate.configure(f, outputChannels);
    }

    @Override
    public void play() {
        delegate.play();
    }

    @Override
    public boolean supportsFormat(Format f){
        return delegate.supportsFormat(f);
    }

    @Override
    public boolean a() {
        return delegate.a();
    }

    @Override
    public long getCurrentPositionUs(boolean sourceEnded) {
        // Example: a raw position of 2,000,000 µs with positionOffset 500,000 returns 2,500,000,
        // and a negative offset moves the reported position back.
        long raw = delegate.getCurrentPositionUs(sourceEnded);
        // Don't corrupt the sentinel.
        return raw == Long.MIN_VALUE ? raw : raw + positionOffset;
    }

    /**
     * The offset argument never reaches the delegate; only positionOffset affects
     * getCurrentPositionUs.
     */
    @Override
    public void setOutputStreamOffsetUs(long offset) {
        // Intentionally a no-op.
    }

    /**
     * Presentation times reach the delegate as given; positionOffset is applied only to positions
     * read back through getCurrentPositionUs.
     */
    @Override
    public boolean handleBuffer(long presentationTimeUs, ByteBuffer buffer, int encodedAccessUnitCount) throws audio.SinkWriteException {
        // Forward unchanged.
        return delegate.handleBuffer(presentationTimeUs, buffer, encodedAccessUnitCount);
    }

    @Override
    public void setVolume(float volume) {
        delegate.setVolume(volume);
    }

    @Override
    public void setAudioAttributes(media.AudioAttributes attributes) {
        delegate.setAudioAttributes(attributes);
    }

    @Override
    public void setAuxEffectInfo(media.AuxEffectInfo auxEffectInfo) {
        delegate.setAuxEffectInfo(auxEffectInfo);
    }

    @Override
    public void setPlaybackParameters(PlaybackParameters parameters) {
        // This goes through the delegate's method, while getPlaybackParameters reads the
        // delegate's playbackParameters field. The getter therefore returns whatever that field
        // holds, which is not necessarily the value passed here.
        delegate.setPlaybackParameters(parameters);
    }

    @Override
    public void handleDiscontinuity() {
        // Sets the delegate's startMediaTimeUsNeedsSync flag instead of calling
        // handleDiscontinuity on the delegate.
        delegate.startMediaTimeUsNeedsSync = true;
    }
}
