package app.media;

import z0.d0_2;
import z0.q_2;
import z0.y_2;

/**
 * Every call goes straight to the delegate. Only outputs for track type 3 are wrapped.
 */
public final class WrappingExtractorOutput implements q_2 {
    public final q_2 delegate;
    public final AssAwareExtractor assStore;

    public WrappingExtractorOutput(q_2 delegate, AssAwareExtractor assStore) {
        this.delegate = delegate;
        this.assStore = assStore;
    }

    @Override
    public final void a() {
        this.delegate.a();
    }

    @Override
    public final void e(y_2 seekMap) {
        seekMap.getClass();
        this.delegate.e(seekMap);
    }

    @Override
    public final d0_2 l(int id, int trackType) {
        d0_2 output = this.delegate.l(id, trackType);
        // A null output from the delegate throws here instead of being wrapped.
        output.getClass();
        // text tracks get the inflating wrapper
        return trackType == 3 ? new ZlibAssTrackOutput(output, assStore) : output;
    }
}
