// Stand-in for Media3's HttpDataSource.InvalidResponseCodeException.
package httpsource;

import java.io.IOException;

public final class InvalidResponseCodeException extends IOException {
    public final int responseCode;

    /**
     * Only the response code is kept, whereas Media3's exception also holds the message, headers
     * and body.
     */
    public InvalidResponseCodeException(int responseCode) {
        super("Response code: " + responseCode);
        this.responseCode = responseCode;
    }
}
