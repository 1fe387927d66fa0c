// Stand-in for Media3's MergingMediaSource: plays its sources together; their track groups are joined.
package source;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import media.TrackGroup;

import sources.PeriodCallback;
import sources.PeriodKey;
import sources.PeriodUpdater;
import sources.SourceInfoListener;

public final class MergingMediaSource extends BaseMediaSource implements PeriodUpdater {
    public final BaseMediaSource[] sources;
    private final List<PeriodUpdater> periods = new ArrayList<>();

    public MergingMediaSource(boolean adjustPeriodTimeOffsets, boolean clipDurations, BaseMediaSource... sources) {
        // Both flags are ignored here; Media3 uses them to offset periods and clip durations.
        this.sources = sources;
    }

    @Override
    public void prepareSource(SourceInfoListener caller, Object transferListener, Object playerId) {
        long[] durationUs = {-9223372036854775807L};
        int[] refreshed = {0};
        for (BaseMediaSource source : sources) {
            source.prepareSource((s, timeline) -> {
                refreshed[0]++;
                durationUs[0] = Math.max(durationUs[0], timeline.durationUs);
            }, transferListener, playerId);
            if (source.sourceError != null) {
                sourceError = source.sourceError;
                return;
            }
        }
        // Reports the longest duration, and only if every source refreshed during this call;
        // Media3 reports the first source's timeline.
        if (refreshed[0] == sources.length) caller.onInfoRefreshed(this, new common.MediaTimeline(durationUs[0]));
    }

    @Override
    public PeriodUpdater createPeriod(PeriodKey id, upstream.Allocator allocator, long startPositionUs) {
        for (BaseMediaSource source : sources) periods.add(source.createPeriod(id, allocator, startPositionUs));
        return this;
    }

    @Override
    public void releaseSource(SourceInfoListener caller) {
        for (BaseMediaSource source : sources) source.releaseSource(caller);
    }

    @Override
    public void prepare(PeriodCallback callback, long positionUs) {
        callback.onPrepared(this);
    }

    @Override
    public void checkPrepareError() throws IOException {
        for (PeriodUpdater period : periods) period.checkPrepareError();
    }

    @Override
    public boolean continueLoading(app.playback.LoadRequest request) {
        boolean more = false;
        for (PeriodUpdater period : periods) more |= period.continueLoading(request);
        return more;
    }

    @Override
    public TrackGroupArray getTrackGroups() {
        List<TrackGroup> groups = new ArrayList<>();
        for (PeriodUpdater period : periods) {
            TrackGroupArray array = period.getTrackGroups();
            for (int i = 0; i < array.length; i++) groups.add(array.get(i));
        }
        return new TrackGroupArray(groups.toArray(new TrackGroup[0]));
    }
}
