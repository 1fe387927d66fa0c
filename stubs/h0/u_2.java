// Stand-in for Media3's AudioSink: c play, i pause, flush, r current position (us), B volume, release.
package h0;

import java.nio.ByteBuffer;

public interface u_2 {
    void x(boolean offload);
    void reset();
    void u(a0.g0_2 clock);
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
    i_2 t(media.Format format);
    void h();
    void flush();
    x.n0_2 f();
    void e(g0.q_2 playerId);
    void d(media.Format format, int[] outputChannels) throws p_2;
    void c();
    boolean b(media.Format format);
    boolean a();
    long r(boolean sourceEnded);
    void v(long offset);
    boolean p(long presentationTimeUs, ByteBuffer buffer, int encodedAccessUnitCount) throws q_2;
    void B(float volume);
    void w(x.d_2 attributes);
    void y(x.c_2 auxEffectInfo);
    void g(x.n0_2 parameters);
    void A();
}
