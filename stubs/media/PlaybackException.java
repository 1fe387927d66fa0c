// Stand-in for Media3's PlaybackException: i is the error code.
package media;

public class PlaybackException extends Exception {
    public final int i;

    public PlaybackException(String message, Throwable cause, int errorCode) {
        super(message, cause);
        this.i = errorCode;
    }
}
