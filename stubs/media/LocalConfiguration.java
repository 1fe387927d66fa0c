// Stand-in for Media3's MediaItem.LocalConfiguration: the URI and sidecar subtitles of an item.
package media;

import com.google.common.collect.ImmutableList;

import java.util.List;

public final class LocalConfiguration {
    public final android.net.Uri uri;
    public final String mimeType;
    public final List streamKeys;
    public final ImmutableList subtitleConfigurations;

    public LocalConfiguration(android.net.Uri uri, String mimeType, Object drmConfiguration, List streamKeys,
            ImmutableList subtitleConfigurations, long imageDurationMs) {
        // The drmConfiguration and imageDurationMs arguments are dropped here, whereas Media3
        // keeps both as fields.
        this.uri = uri;
        this.mimeType = mimeType;
        this.streamKeys = streamKeys;
        this.subtitleConfigurations = subtitleConfigurations;
    }
}
