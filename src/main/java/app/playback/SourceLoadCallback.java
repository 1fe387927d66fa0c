/*
 * Receives source timeline updates for a PlayerMessageCallback and stores each new timeline on it.
 * Only the first update creates the media period for period 0, using this callback's allocator,
 * stores it on the owner and starts preparing it from position 0; later updates just replace the
 * timeline.
 */
package app.playback;

public final class SourceLoadCallback implements sources.SourceInfoListener {
    public final plugin.PluginState periodCallback;
    public final upstream.Allocator allocator;
    public final PlayerMessageCallback owner;
    /**
     * Set on the first timeline update so the period is created only once.
     */
    public boolean started;

    @Override
    public final void onInfoRefreshed(source.BaseMediaSource source, common.MediaTimeline timeline) {
        PlayerMessageCallback owner = this.owner;
        owner.timeline = timeline;
        if (this.started) {
            return;
        }

        this.started = true;

        (owner.mediaPeriod = source.createPeriod(new sources.PeriodKey(timeline.getPeriod(0)), this.allocator, 0L))
                .prepare(this.periodCallback, 0L);
    }

    public SourceLoadCallback(PlayerMessageCallback owner) {
        this.owner = owner;
        this.periodCallback = new plugin.PluginState(2, this);
        this.allocator = new upstream.Allocator();
    }
}
