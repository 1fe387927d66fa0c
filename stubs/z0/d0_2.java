// Stand-in for Media3's TrackOutput: a/b sample data, c sample metadata, d the track's format.
package z0;

public interface d0_2 {
    int a(x.h_2 input, int length, boolean allowEndOfInput);

    void b(a0.e0_2 data, int length, int flags);

    void c(long timeUs, int flags, int size, int offset, c0_2 cryptoData);

    void d(media.Format format);
}
