package app.playback;

public final class SourceLoadCallback implements sources.SourceInfoListener {
    public final plugin.PluginState source;
    public final upstream.Allocator allocator;
    public final PlayerMessageCallback owner;
    public boolean started;

    @Override
    public final void onInfoRefreshed(source.BaseMediaSource source, common.MediaTimeline timeline) {
        PlayerMessageCallback owner = this.owner;
        // The latest timeline is always stored, even after the first refresh.
        owner.trackInfo = timeline;
        if (this.started) {
            return;
        }

        // Only the first refresh creates a period, using period 0 and starting at position 0.
        this.started = true;

        (owner.task = source.createPeriod(new sources.PeriodKey(timeline.getPeriod(0)), this.allocator, 0L))
                .prepare(this.source, 0L);
    }

    public SourceLoadCallback(PlayerMessageCallback mediaSourceCaller) {
        this.owner = mediaSourceCaller;
        this.source = new plugin.PluginState(2, this);
        this.allocator = new upstream.Allocator();
    }
}
