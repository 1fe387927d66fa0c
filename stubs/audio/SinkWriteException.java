// Stand-in for Media3's AudioSink.WriteException.
package audio;

public final class SinkWriteException extends Exception {
    public SinkWriteException(String message) {
        super(message);
    }
}
