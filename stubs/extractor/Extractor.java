// Stand-in for Media3's Extractor: sniff the head of the input, then read it piece by piece into the output.
package extractor;

import java.io.IOException;

public interface Extractor {
    boolean sniff(byte[] head, int length);

    void init(ExtractorOutput output);

    /** Reads the next piece of the input; false at its end. */
    boolean read(media.DataReader input) throws IOException;
}
