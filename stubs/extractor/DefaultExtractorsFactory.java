// Stand-in for Media3's DefaultExtractorsFactory: here only the Matroska extractor.
package extractor;

public final class DefaultExtractorsFactory implements ExtractorsFactory {
    @Override
    public Extractor[] createExtractors() {
        return new Extractor[] {new MatroskaExtractor()};
    }
}
