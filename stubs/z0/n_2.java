// Stand-in for Media3's Extractor: sniff the head of the input, then read it piece by piece into the output.
package z0;

import java.io.IOException;

public interface n_2 {
    boolean sniff(byte[] head, int length);

    void init(q_2 output);

    /** Reads the next piece of the input; false at its end. */
    boolean read(x.h_2 input) throws IOException;
}
