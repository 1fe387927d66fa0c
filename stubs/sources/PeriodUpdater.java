// Stand-in for Media3's MediaPeriod: prepared with a callback; its track groups once prepared.
package sources;

import java.io.IOException;

public interface PeriodUpdater extends PeriodLoader {
    void prepare(PeriodCallback callback, long positionUs);

    void checkPrepareError() throws IOException;

    source.TrackGroupArray getTrackGroups();
}
