/*
 * One mutable field, read when a LoadRequest is built from it.
 */
package app.playback;

/** The options of a load request: where loading goes on from. */
public final class LoadOptions {
    public long positionUs;
}
