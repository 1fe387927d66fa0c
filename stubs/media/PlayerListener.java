// Stand-in for Media3's Player.Listener.
package media;

public interface PlayerListener {
    default void onPlaybackStateChanged(int playbackState) {}

    /**
     * Media3 passes playWhenReady first, then reason.
     */
    default void onPlayWhenReadyChanged(int reason, boolean playWhenReady) {}

    default void onIsPlayingChanged(boolean isPlaying) {}

    default void onVideoSizeChanged(VideoSize videoSize) {}

    default void onPlayerError(PlaybackException error) {}

    default void onVolumeChanged(float volume) {}
}
