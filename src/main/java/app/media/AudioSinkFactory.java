/*
 * Builds a ForwardingAudioSink around a default sink each time the renderers factory asks for one.
 * It keeps the newest wrapper in the volatile lastSink field, where any thread holding the factory
 * can read it.
 */
package app.media;

import android.content.Context;

import audio.DefaultAudioSinkBuilder;
import audio.AudioSink;

public final class AudioSinkFactory extends exoplayer.DefaultRenderersFactory {
    public volatile ForwardingAudioSink lastSink;

    public AudioSinkFactory(Context ctx) {
        super(ctx);
    }

    @Override
    public AudioSink buildAudioSink(Context context) {
        // Throws NullPointerException when context is null, before any sink is built.
        context.getClass();

        // Build the default sink and wrap it in a forwarding sink.
        ForwardingAudioSink forwarder = new ForwardingAudioSink(new DefaultAudioSinkBuilder(context).build());
        lastSink = forwarder;

        return forwarder;
    }
}
