// Stand-in for Media3's LoadEventInfo: the URI of a load and the bytes it moved.
package r0;

public final class v_2 {
    public final android.net.Uri uri;
    public final long bytesLoaded;

    public v_2(android.net.Uri uri, long bytesLoaded) {
        this.uri = uri;
        this.bytesLoaded = bytesLoaded;
    }
}
