// Stand-in for Media3's ExtractorOutput: endTracks ends the tracks, seekMap takes the seek map, track gives a
// track's output.
package extractor;

public interface ExtractorOutput {
    void endTracks();

    void seekMap(SeekMap seekMap);

    TrackOutput track(int id, int trackType);
}
