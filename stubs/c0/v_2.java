// Stand-in for Media3's HttpDataSource.InvalidResponseCodeException: k is the HTTP response code.
package c0;

import java.io.IOException;

public final class v_2 extends IOException {
    public final int k;

    public v_2(int responseCode) {
        super("Response code: " + responseCode);
        this.k = responseCode;
    }
}
