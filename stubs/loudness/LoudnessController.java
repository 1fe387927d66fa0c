// Stand-in for Media3's LoudnessCodecController: remembers the audio session it follows.
package loudness;

public class LoudnessController {
    public int audioSessionId;

    public void setAudioSessionId(int audioSessionId) {
        this.audioSessionId = audioSessionId;
    }
}
