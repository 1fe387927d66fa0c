// Stand-in for Media3's Player.Listener: y playback state, t play/pause change, H loading/playing change,
// a video size, d error, z volume.
package media;

public interface PlayerListener {
    default void y(int playbackState) {}

    default void t(int reason, boolean playWhenReady) {}

    default void H(boolean isPlaying) {}

    default void a(VideoSize videoSize) {}

    default void d(PlaybackException error) {}

    default void z(float volume) {}
}
