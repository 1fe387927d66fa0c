// Stand-in for Media3's MediaItem.Builder: a URI and its sidecar subtitles.
package media;

import com.google.common.collect.ImmutableList;

import live.LiveConfigurationBuilder;

public final class MediaItemBuilder {
    public android.net.Uri uri;
    public ImmutableList subtitleConfigurations = ImmutableList.of();

    public MediaItem build() {
        LocalConfiguration local = uri == null ? null
                : new LocalConfiguration(uri, null, null, java.util.Collections.EMPTY_LIST, subtitleConfigurations, -9223372036854775807L);
        // mediaId is always empty here; Media3's Builder uses the id set on it, empty only by
        // default.
        return new MediaItem("", new ClippingProperties(new ClippingBuilder()), local,
                new LiveConfiguration(new LiveConfigurationBuilder()), MediaMetadata.EMPTY, RequestMetadata.EMPTY);
    }
}
