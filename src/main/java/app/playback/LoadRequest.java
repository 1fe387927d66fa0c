/*
 * Copies the position out of its options, so later edits to them are not seen.
 */
package app.playback;

/** A request to go on loading, built from its options. */
public final class LoadRequest {
    public final long positionUs;

    public LoadRequest(LoadOptions options) {
        this.positionUs = options.positionUs;
    }
}
