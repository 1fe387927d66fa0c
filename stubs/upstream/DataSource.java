// Stand-in for Media3's DataSource: reads the bytes of one URI.
package upstream;

import java.io.IOException;

public interface DataSource extends media.DataReader {
    /** Opens the URI and returns its length, or -1 when unknown. */
    long open(android.net.Uri uri) throws IOException;

    void close() throws IOException;
}
