// Stand-in for Media3's MediaMetadata: only the empty instance is used.
package media;

public final class MediaMetadata {
    public static final MediaMetadata EMPTY = new MediaMetadata();
}
