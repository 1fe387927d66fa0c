// Stand-in for Media3's MediaItem.ClippingConfiguration.Builder: no clipping.
package media;

public final class ClippingBuilder {
    public long startPositionMs;
    public long endPositionMs = Long.MIN_VALUE;
}
