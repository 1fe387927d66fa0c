// Stand-in for Media3's DefaultRenderersFactory: c(context) builds the audio sink; mode is the extension
// renderer mode.
package f0;

import android.content.Context;

public class m implements exoplayer.RenderersFactory {
    public final Context context;
    public int mode;

    public m(Context context) {
        this.context = context;
    }

    public h0.u_2 c(Context context) {
        return new h0.b0_2(context).a();
    }

    @Override
    public h0.u_2 createAudioSink(Context context) {
        return c(context);
    }
}
