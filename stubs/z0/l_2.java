// Stand-in for Media3's DefaultExtractorsFactory: here only the Matroska extractor.
package z0;

public final class l_2 implements r_2 {
    @Override
    public n_2[] e() {
        return new n_2[] {new r1.d_2()};
    }
}
