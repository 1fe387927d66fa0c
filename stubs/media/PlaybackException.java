// Stand-in for Media3's PlaybackException.
package media;

public class PlaybackException extends Exception {
    public final int errorCode;

    /**
     * No timestampMs is recorded here, unlike Media3's PlaybackException.
     */
    public PlaybackException(String message, Throwable cause, int errorCode) {
        super(message, cause);
        this.errorCode = errorCode;
    }
}
