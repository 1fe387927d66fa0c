// Stand-in for Media3's ParserException: malformed or unsupported media.
package x;

public final class l0_2 extends java.io.IOException {
    public l0_2(String message) {
        super(message);
    }
}
