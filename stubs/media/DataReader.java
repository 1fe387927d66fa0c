// Stand-in for Media3's DataReader: reads bytes, -1 at the end of the input.
package media;

import java.io.IOException;

public interface DataReader {
    int read(byte[] buffer, int offset, int length) throws IOException;
}
