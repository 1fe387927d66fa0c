// Stand-in for Media3's AudioSink.AudioTrackConfig.
package audio;

/**
 * Carries none of the fields that Media3's AudioTrackConfig holds.
 */
public class TrackConfig {
}
