// Stand-in for Media3's DefaultAudioSink: no AudioTrack; its position runs with the clock while playing.
package audio;

import java.nio.ByteBuffer;
import java.util.concurrent.ExecutorService;

public final class DefaultAudioSink implements AudioSink {
    public static final Object l0 = new Object();
    public static int n0;
    public static ExecutorService m0;
    public final PositionTracker h = new PositionTracker();
    public audio.SinkListener s;
    public media.PlaybackParameters D = media.PlaybackParameters.DEFAULT;
    public analytics.PlayerId r;
    public boolean K;
    public float volume = 1f;
    private long playedUs;
    private long playStartMs = -1;

    /** Stand-in for the sink's position tracker; F is its clock. */
    public static final class PositionTracker {
        public mediautil.Clock F = mediautil.Clock.DEFAULT;
    }

    @Override public synchronized void c() { if (playStartMs < 0) playStartMs = h.F.elapsedRealtime(); }
    @Override public synchronized void i() { playedUs = r(false); playStartMs = -1; }
    @Override public synchronized void flush() { playedUs = 0; if (playStartMs >= 0) playStartMs = h.F.elapsedRealtime(); }
    @Override public synchronized long r(boolean sourceEnded) {
        return playedUs + (playStartMs < 0 ? 0 : (h.F.elapsedRealtime() - playStartMs) * 1000);
    }
    @Override public void reset() { flush(); i(); }
    @Override public void release() { reset(); }
    @Override public void B(float volume) { this.volume = volume; }
    @Override public void x(boolean offload) {}
    @Override public void u(mediautil.Clock clock) { h.F = clock; }
    @Override public void setPreferredDevice(android.media.AudioDeviceInfo device) {}
    @Override public void z(audio.SinkListener listener) { s = listener; }
    @Override public void s() {}
    @Override public void q(int playerId) {}
    @Override public void o(int videoCodec, int effectCodec) {}
    @Override public void n() {}
    @Override public long m() { return 0; }
    @Override public void l(int audioSessionId) {}
    @Override public boolean k() { return playStartMs >= 0; }
    @Override public int j(media.Format format) { return 2; }
    @Override public AudioOffloadSupport t(media.Format format) { return new AudioOffloadSupport(); }
    @Override public void h() {}
    @Override public media.PlaybackParameters f() { return D; }
    @Override public void e(analytics.PlayerId playerId) { r = playerId; }
    @Override public void d(media.Format format, int[] outputChannels) {}
    @Override public boolean b(media.Format format) { return true; }
    @Override public boolean a() { return false; }
    @Override public void v(long offset) {}
    @Override public boolean p(long presentationTimeUs, ByteBuffer buffer, int encodedAccessUnitCount) { return true; }
    @Override public void w(media.AudioAttributes attributes) {}
    @Override public void y(media.AuxEffectInfo auxEffectInfo) {}
    @Override public void g(media.PlaybackParameters parameters) { D = parameters; }
    @Override public void A() { K = true; }
}
