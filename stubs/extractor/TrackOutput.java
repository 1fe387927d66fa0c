// Stand-in for Media3's TrackOutput: a/b sample data, c sample metadata, d the track's format.
package extractor;

public interface TrackOutput {
    int a(media.DataReader input, int length, boolean allowEndOfInput);

    void b(mediautil.ParsableByteArray data, int length, int flags);

    void c(long timeUs, int flags, int size, int offset, CryptoData cryptoData);

    void d(media.Format format);
}
