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
 * straight into delegate fields, and r shifts positions by positionOffset.
 */
public final class ForwardingAudioSink implements AudioSink {
    public final DefaultAudioSink delegate;

    /**
     * Volatile so a write from another thread is seen by the next r call.
     */
    public volatile long positionOffset;

    public ForwardingAudioSink(DefaultAudioSink actual) {
        this.delegate = actual;
    }

    @Override
    public void x(boolean offload) {
        delegate.x(offload);
    }

    @Override
    public void reset() {
        delegate.reset();
    }

    @Override
    public void u(Clock listener) {
        // Stores the listener on the delegate's h field rather than calling a method on the
        // delegate.
        delegate.h.F = listener;
    }

    @Override
    public void setPreferredDevice(AudioDeviceInfo audioDeviceInfo) {
        delegate.setPreferredDevice(audioDeviceInfo);
    }

    @Override
    public void z(audio.SinkListener listener) {
        delegate.s = listener;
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
    public void q(int playerId) {
        delegate.q(playerId);
    }

    @Override
    public void o(int vc, int ec) {
        delegate.o(vc, ec);
    }

    @Override
    public void n() {
        delegate.n();
    }

    @Override
    public long m() {
        return delegate.m();
    }

    @Override
    public void l(int value) {
        delegate.l(value);
    }

    @Override
    public boolean k() {
        return delegate.k();
    }

    @Override
    public int j(Format f) {
        return delegate.j(f);
    }

    @Override
    public void i() {
        delegate.i();
    }

    @Override
    public audio.AudioOffloadSupport t(Format f) {
        return delegate.t(f);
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
    public PlaybackParameters f() {
        // Reads the delegate's D field directly instead of calling f on it.
        return delegate.D;
    }

    @Override
    public void e(PlayerId activeConfig) {
        delegate.r = activeConfig;
    }

    @Override
    public void d(Format f, int[] outputChannels) throws SinkConfigurationException {
        delegate.d(f, outputChannels);
    }

    @Override
    public void c() {
        delegate.c();
    }

    @Override
    public boolean b(Format f){
        return delegate.b(f);
    }

    @Override
    public boolean a() {
        return delegate.a();
    }

    @Override
    public long r(boolean sourceEnded) {
        // For example, a raw value of 1_000_000 with an offset of 500_000 returns 1_500_000;
        // Long.MIN_VALUE returns unchanged.
        long raw = delegate.r(sourceEnded);
        // Don't corrupt the sentinel.
        return raw == Long.MIN_VALUE ? raw : raw + positionOffset;
    }

    /**
     * The offset argument never reaches the delegate; only positionOffset affects r.
     */
    @Override
    public void v(long offset) {
        // Intentionally a no-op.
    }

    @Override
    public boolean p(long presentationTimeUs, ByteBuffer buffer, int encodedAccessUnitCount) throws audio.SinkWriteException {
        // Forward unchanged.
        return delegate.p(presentationTimeUs, buffer, encodedAccessUnitCount);
    }

    @Override
    public void B(float volume) {
        delegate.B(volume);
    }

    @Override
    public void w(media.AudioAttributes o) {
        delegate.w(o);
    }

    @Override
    public void y(media.AuxEffectInfo o) {
        delegate.y(o);
    }

    @Override
    public void g(PlaybackParameters o) {
        delegate.g(o);
    }

    @Override
    public void A() {
        delegate.K = true;
    }
}
