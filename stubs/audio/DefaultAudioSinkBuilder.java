// Stand-in for Media3's DefaultAudioSink.Builder: build() builds the sink.
package audio;

public final class DefaultAudioSinkBuilder {
    public final android.content.Context context;

    public DefaultAudioSinkBuilder(android.content.Context context) {
        this.context = context;
    }

    public DefaultAudioSink build() {
        return new DefaultAudioSink();
    }
}
