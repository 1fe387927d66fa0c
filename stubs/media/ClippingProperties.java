// Stand-in for Media3's MediaItem.ClippingProperties.
package media;

public final class ClippingProperties {
    public final long startPositionMs;
    public final long endPositionMs;

    /**
     * Copies only start and end; Media3 also keeps key-frame and live-window flags.
     */
    public ClippingProperties(ClippingBuilder builder) {
        this.startPositionMs = builder.startPositionMs;
        this.endPositionMs = builder.endPositionMs;
    }
}
