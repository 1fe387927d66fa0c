// Stand-in for Media3's AudioSink.ConfigurationException.
package h0;

public final class p_2 extends Exception {
    public p_2(String message) {
        super(message);
    }
}
