// Stand-in for Media3's UnknownSubtitlesExtractor: a subtitle format no parser takes.
package h1;

public final class a_2 implements z0.n_2 {
    public final media.Format format;

    public a_2(media.Format format) {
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
