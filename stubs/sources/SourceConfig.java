// Stand-in for Media3's MediaSourceList.MediaSourceHolder: a source and its uid.
package sources;

public final class SourceConfig {
    public final source.BaseMediaSource mediaSource;
    public final Object uid = new Object();

    public SourceConfig(source.BaseMediaSource mediaSource) {
        this.mediaSource = mediaSource;
    }
}
