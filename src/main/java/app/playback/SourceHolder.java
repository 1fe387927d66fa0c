/*
 * Holds one source configuration in a final field.
 */
package app.playback;

public final class SourceHolder {
    public final sources.SourceConfig source;

    public SourceHolder(sources.SourceConfig source) {
        this.source = source;
    }
}
