// Stand-in for Media3's DefaultRenderersFactory: c(context) builds the audio sink; mode is the extension
// renderer mode.
package exoplayer;

import android.content.Context;

public class DefaultRenderersFactory implements exoplayer.RenderersFactory {
    public final Context context;
    public int mode;

    public DefaultRenderersFactory(Context context) {
        this.context = context;
    }

    public audio.AudioSink c(Context context) {
        return new audio.DefaultAudioSinkBuilder(context).a();
    }

    @Override
    public audio.AudioSink createAudioSink(Context context) {
        return c(context);
    }
}
