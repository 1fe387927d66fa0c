// Stand-in for Media3's Player.Listener: y playback state, t play/pause change, H loading/playing change,
// a video size, d error, z volume.
package x;

public interface q0_2 {
    default void y(int playbackState) {}

    default void t(int reason, boolean playWhenReady) {}

    default void H(boolean isPlaying) {}

    default void a(m1_2 videoSize) {}

    default void d(m0_2 error) {}

    default void z(float volume) {}
}
