// Stand-in for Media3's LoadEventInfo: the URI of a load and the bytes it moved.
package source;

public final class LoadEventInfo {
    public final android.net.Uri uri;
    public final long bytesLoaded;

    public LoadEventInfo(android.net.Uri uri, long bytesLoaded) {
        this.uri = uri;
        this.bytesLoaded = bytesLoaded;
    }
}
