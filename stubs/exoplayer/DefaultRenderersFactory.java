// Stand-in for Media3's DefaultRenderersFactory: buildAudioSink(context) builds the audio sink; mode is the
// extension renderer mode.
package exoplayer;

import android.content.Context;

public class DefaultRenderersFactory implements RenderersFactory {
    public final Context context;
    /**
     * mode is only kept; no renderers are built here, so it changes nothing.
     */
    public int mode;

    public DefaultRenderersFactory(Context context) {
        this.context = context;
    }

    public audio.AudioSink buildAudioSink(Context context) {
        return new audio.DefaultAudioSinkBuilder(context).build();
    }

    @Override
    public audio.AudioSink createAudioSink(Context context) {
        return buildAudioSink(context);
    }
}
