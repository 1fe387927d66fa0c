// Stand-in for Media3's TrackOutput: sampleData takes sample data, sampleMetadata sample metadata, format the
// track's format.
package extractor;

public interface TrackOutput {
    /**
     * This method declares no IOException, unlike Media3's TrackOutput, whose sampleData from a
     * DataReader throws it.
     */
    int sampleData(media.DataReader input, int length, boolean allowEndOfInput);

    void sampleData(mediautil.ParsableByteArray data, int length, int flags);

    void sampleMetadata(long timeUs, int flags, int size, int offset, CryptoData cryptoData);

    void format(media.Format format);
}
