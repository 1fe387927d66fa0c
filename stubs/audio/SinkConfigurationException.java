// Stand-in for Media3's AudioSink.ConfigurationException.
package audio;

public final class SinkConfigurationException extends Exception {
    /**
     * Only a message is kept here; Media3's AudioSink.ConfigurationException also holds the Format
     * that failed to configure.
     */
    public SinkConfigurationException(String message) {
        super(message);
    }
}
