// Stand-in for Media3's AudioSink: c play, i pause, flush, r current position (us), B volume, release.
package audio;

import java.nio.ByteBuffer;

public interface AudioSink {
    void x(boolean offload);
    void reset();
    void u(mediautil.Clock clock);
    void setPreferredDevice(android.media.AudioDeviceInfo device);
    void z(audio.SinkListener listener);
    void s();
    void release();
    void q(int playerId);
    void o(int videoCodec, int effectCodec);
    void n();
    long m();
    void l(int audioSessionId);
    boolean k();
    int j(media.Format format);
    void i();
    AudioOffloadSupport t(media.Format format);
    void h();
    void flush();
    media.PlaybackParameters f();
    void e(analytics.PlayerId playerId);
    void d(media.Format format, int[] outputChannels) throws SinkConfigurationException;
    void c();
    boolean b(media.Format format);
    boolean a();
    long r(boolean sourceEnded);
    void v(long offset);
    boolean p(long presentationTimeUs, ByteBuffer buffer, int encodedAccessUnitCount) throws SinkWriteException;
    void B(float volume);
    void w(media.AudioAttributes attributes);
    void y(media.AuxEffectInfo auxEffectInfo);
    void g(media.PlaybackParameters parameters);
    void A();
}
