// Stand-in for Media3's MediaItem.LiveConfiguration.Builder: unset live settings.
package live;

public final class LiveConfigurationBuilder {
    public long targetOffsetMs = -9223372036854775807L;
}
