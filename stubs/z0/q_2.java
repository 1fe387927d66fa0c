// Stand-in for Media3's ExtractorOutput: a ends the tracks, e takes the seek map, l gives a track's output.
package z0;

public interface q_2 {
    void a();

    void e(y_2 seekMap);

    d0_2 l(int id, int trackType);
}
