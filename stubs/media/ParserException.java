// Stand-in for Media3's ParserException: malformed or unsupported media.
package media;

public final class ParserException extends java.io.IOException {
    /**
     * Media3's constructor is protected; it uses static factories.
     */
    public ParserException(String message) {
        super(message);
    }
}
