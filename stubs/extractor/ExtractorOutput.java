// Stand-in for Media3's ExtractorOutput: a ends the tracks, e takes the seek map, l gives a track's output.
package extractor;

public interface ExtractorOutput {
    void a();

    void e(SeekMap seekMap);

    TrackOutput l(int id, int trackType);
}
