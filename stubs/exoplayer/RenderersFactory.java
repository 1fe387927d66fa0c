// Stand-in for Media3's RenderersFactory: here it only builds the audio sink the player's position runs on.
package exoplayer;

public interface RenderersFactory {
    h0.u_2 createAudioSink(android.content.Context context);
}
