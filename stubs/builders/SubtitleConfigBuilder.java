// Stand-in for Media3's MediaItem.SubtitleConfiguration.Builder.
package builders;

/**
 * Lacks Media3's setters: fields here are set directly.
 */
public final class SubtitleConfigBuilder {
    public android.net.Uri uri;
    public String mimeType;
    public String language;
    public String label;
    public int selectionFlags;

    /**
     * Both arguments are ignored and uri stays null; Media3's Builder takes the subtitle Uri in
     * its constructor.
     */
    public SubtitleConfigBuilder(int unusedKind, boolean unusedFlag) {}
}
