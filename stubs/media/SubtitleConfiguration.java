// Stand-in for Media3's MediaItem.SubtitleConfiguration: a sidecar subtitle file.
package media;

/**
 * Lacks Media3's selectionFlags, roleFlags and id fields.
 */
public final class SubtitleConfiguration {
    public final android.net.Uri uri;
    public final String mimeType;
    public final String language;
    public final String label;

    public SubtitleConfiguration(builders.SubtitleConfigBuilder builder) {
        this.uri = builder.uri;
        this.mimeType = builder.mimeType;
        this.language = builder.language;
        this.label = builder.label;
    }
}
