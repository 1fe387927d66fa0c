// Stand-in for Media3's MatroskaExtractor (placeholder until the reader is written).
package r1;

public class d_2 implements z0.n_2 {
    @Override
    public boolean sniff(byte[] head, int length) {
        return false;
    }

    @Override
    public void init(z0.q_2 output) {}

    @Override
    public boolean read(x.h_2 input) {
        return false;
    }
}
