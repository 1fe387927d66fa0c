// Stand-in for Media3's SubtitleExtractor: reads a sidecar subtitle file through a subtitle parser.
package w1;

public final class h_2 implements z0.n_2 {
    public final Object parser;
    public final media.Format format;

    public h_2(Object parser, media.Format format) {
        this.parser = parser;
        this.format = format;
    }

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
