// Stand-in for Media3's AudioSink.Listener: the sink callbacks a renderer receives.
package audio;

public interface SinkListener {
    void onPositionDiscontinuity();

    void onPositionAdvancing(long playoutStartSystemTimeMs);

    void onUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs);

    void onSkipSilenceChanged(boolean enabled);

    void onSilenceSkipped();

    void onBufferEmptying();

    void onBufferFull();

    void onSinkError(Exception e);

    void onSinkReset();

    void onAudioSessionIdChanged(int audioSessionId);

    void onTrackInitialized(TrackConfig config);

    void onTrackReleased(TrackConfig config);
}
