// Stand-in for Media3's UnknownSubtitlesExtractor: a subtitle format no parser takes.
package subtitle;

public final class UnknownSubtitlesExtractor implements extractor.Extractor {
    public final media.Format format;

    public UnknownSubtitlesExtractor(media.Format format) {
        this.format = format;
    }

    @Override
    public boolean sniff(byte[] head, int length) {
        // Media3 sniffs true and outputs a track; not here.
        return false;
    }

    @Override
    public void init(extractor.ExtractorOutput output) {}

    @Override
    public boolean read(media.DataReader input) {
        return false;
    }
}
