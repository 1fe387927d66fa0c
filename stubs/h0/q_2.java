// Stand-in for Media3's AudioSink.WriteException.
package h0;

public final class q_2 extends Exception {
    public q_2(String message) {
        super(message);
    }
}
