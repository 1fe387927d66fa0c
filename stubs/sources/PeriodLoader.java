// Stand-in for Media3's SequenceableLoader: continueLoading reads more of the media.
package sources;

public interface PeriodLoader {
    boolean continueLoading(app.playback.LoadRequest request);
}
