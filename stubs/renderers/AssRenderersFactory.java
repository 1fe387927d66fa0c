// Stand-in for the ASS library's renderers factory: the audio sink comes from the given factory.
package renderers;

import android.content.Context;

public final class AssRenderersFactory implements exoplayer.RenderersFactory {
    public final ass.AssHandler assHandler;
    public final f0.m factory;

    public AssRenderersFactory(ass.AssHandler assHandler, f0.m factory) {
        this.assHandler = assHandler;
        this.factory = factory;
    }

    @Override
    public h0.u_2 createAudioSink(Context context) {
        return factory.createAudioSink(context);
    }
}
