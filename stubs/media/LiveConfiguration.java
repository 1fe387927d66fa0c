// Stand-in for Media3's MediaItem.LiveConfiguration.
package media;

public final class LiveConfiguration {
    public final long targetOffsetMs;

    /**
     * Copies only the target offset; Media3 also keeps min/max offsets and playback speeds.
     */
    public LiveConfiguration(live.LiveConfigurationBuilder builder) {
        this.targetOffsetMs = builder.targetOffsetMs;
    }
}
