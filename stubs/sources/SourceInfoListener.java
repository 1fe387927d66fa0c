// Stand-in for Media3's MediaSource.MediaSourceCaller: told when the source's timeline is known.
package sources;

public interface SourceInfoListener {
    void onInfoRefreshed(source.BaseMediaSource source, common.MediaTimeline timeline);
}
