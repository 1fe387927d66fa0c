// Stand-in for Media3's SubtitleExtractor: reads a sidecar subtitle file through a subtitle parser.
package subtitle;

public final class SubtitleExtractor implements extractor.Extractor {
    public final Object parser;
    public final media.Format format;

    public SubtitleExtractor(Object parser, media.Format format) {
        this.parser = parser;
        this.format = format;
    }

    @Override
    public boolean sniff(byte[] head, int length) {
        // Media3 sniffs true and parses the file; this reads nothing.
        return false;
    }

    @Override
    public void init(extractor.ExtractorOutput output) {}

    @Override
    public boolean read(media.DataReader input) {
        return false;
    }
}
