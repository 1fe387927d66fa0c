// Stand-in for Media3's HttpDataSource.InvalidResponseCodeException: k is the HTTP response code.
package httpsource;

import java.io.IOException;

public final class InvalidResponseCodeException extends IOException {
    public final int k;

    public InvalidResponseCodeException(int responseCode) {
        super("Response code: " + responseCode);
        this.k = responseCode;
    }
}
