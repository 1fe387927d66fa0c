/*
 * Decorates an extractor output so that tracks of type 3 get a zlib-inflating track output tied to
 * the extractor, while every other call goes straight to the delegate. A null seek map, or a null
 * track from the delegate, fails at once with a NullPointerException.
 */
package app.media;

import extractor.TrackOutput;
import extractor.ExtractorOutput;
import extractor.SeekMap;

public final class WrappingExtractorOutput implements ExtractorOutput {
    public final ExtractorOutput delegate;
    public final AssAwareExtractor assStore;

    public WrappingExtractorOutput(ExtractorOutput delegate, AssAwareExtractor assStore) {
        this.delegate = delegate;
        this.assStore = assStore;
    }

    @Override
    public final void endTracks() {
        this.delegate.endTracks();
    }

    @Override
    public final void seekMap(SeekMap seekMap) {
        seekMap.getClass();
        this.delegate.seekMap(seekMap);
    }

    @Override
    public final TrackOutput track(int id, int trackType) {
        TrackOutput output = this.delegate.track(id, trackType);
        output.getClass();
        // text tracks get the inflating wrapper
        return trackType == 3 ? new ZlibAssTrackOutput(output, assStore) : output;
    }
}
