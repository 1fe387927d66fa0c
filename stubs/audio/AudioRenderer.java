// Stand-in for Media3's MediaCodecAudioRenderer: the state its audio-sink listener writes and reads.
package audio;

public class AudioRenderer {
    public app.playback.RendererWakeup wakeupListener;
    public dispatch.EventDispatcher eventDispatcher;
    public loudness.LoudnessController loudnessController;
    public boolean silenceSkipped;
    public boolean sinkReset;
    public boolean allowPositionDiscontinuity;

    public void onPositionDiscontinuity() {
        allowPositionDiscontinuity = true;
    }
}
