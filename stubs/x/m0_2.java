// Stand-in for Media3's PlaybackException: i is the error code.
package x;

public class m0_2 extends Exception {
    public final int i;

    public m0_2(String message, Throwable cause, int errorCode) {
        super(message, cause);
        this.i = errorCode;
    }
}
