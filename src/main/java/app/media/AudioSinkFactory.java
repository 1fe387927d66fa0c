package app.media;

import android.content.Context;

import h0.b0_2;
import h0.h0_2;
import h0.u_2;

public final class AudioSinkFactory extends f0.m {
    public volatile ForwardingAudioSink lastSink;

    public AudioSinkFactory(Context ctx) {
        super(ctx);
    }

    @Override
    public u_2 c(Context context) {
        // Throws NullPointerException on a null context.
        context.getClass();

        // Build the default sink and wrap it in a forwarding sink.
        h0_2 inner = new b0_2(context).a();
        ForwardingAudioSink forwarder = new ForwardingAudioSink(inner);
        // Only the sink from the latest call is kept; volatile makes it visible to other threads.
        lastSink = forwarder;

        return forwarder;
    }
}
