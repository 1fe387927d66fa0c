// Stand-in for Media3's DefaultAudioSink.Builder: a() builds the sink.
package h0;

public final class b0_2 {
    public final android.content.Context context;

    public b0_2(android.content.Context context) {
        this.context = context;
    }

    public h0_2 a() {
        return new h0_2();
    }
}
