// Stand-in for the ASS library's renderers factory: the audio sink comes from the given factory.
package renderers;

import android.content.Context;

public final class AssRenderersFactory implements exoplayer.RenderersFactory {
    public final ass.AssHandler assHandler;
    public final exoplayer.DefaultRenderersFactory factory;

    public AssRenderersFactory(ass.AssHandler assHandler, exoplayer.DefaultRenderersFactory factory) {
        this.assHandler = assHandler;
        this.factory = factory;
    }

    @Override
    public audio.AudioSink createAudioSink(Context context) {
        return factory.createAudioSink(context);
    }
}
