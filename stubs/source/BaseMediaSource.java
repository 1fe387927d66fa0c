// Stand-in for Media3's BaseMediaSource: prepared for a caller, it makes periods that give the track groups.
package source;

import java.io.IOException;

import sources.PeriodKey;
import sources.PeriodUpdater;
import sources.SourceInfoListener;

public abstract class BaseMediaSource {
    public IOException sourceError;

    /** Prepares on the calling thread; an error is kept for checkSourceError. */
    public abstract void prepareSource(SourceInfoListener caller, Object transferListener, Object playerId);

    public void checkSourceError() throws IOException {
        if (sourceError != null) throw sourceError;
    }

    public abstract PeriodUpdater createPeriod(PeriodKey id, upstream.Allocator allocator, long startPositionUs);

    /**
     * Empty here, so periods are never freed; Media3 leaves this to each source.
     */
    public void releasePeriod(PeriodUpdater period) {}

    public abstract void releaseSource(SourceInfoListener caller);
}
