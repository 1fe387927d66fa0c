// Stand-in for Media3's MediaPeriod.Callback.
package sources;

public interface PeriodCallback {
    void onPrepared(PeriodUpdater period);

    void onContinueLoadingRequested(PeriodUpdater period);
}
