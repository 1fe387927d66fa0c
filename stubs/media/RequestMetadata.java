// Stand-in for Media3's MediaItem.RequestMetadata: only the empty instance is used.
package media;

public final class RequestMetadata {
    public static final RequestMetadata EMPTY = new RequestMetadata();
}
