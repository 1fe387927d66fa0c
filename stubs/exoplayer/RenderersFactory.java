// Stand-in for Media3's RenderersFactory: here it only builds the audio sink the player's position runs on.
package exoplayer;

public interface RenderersFactory {
    audio.AudioSink createAudioSink(android.content.Context context);
}
