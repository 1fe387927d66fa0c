// Stand-in for Media3's ExoPlayerImplInternal: the playback thread. It prepares the media source, loads it
// piece by piece, and takes the release (7) and volume (32) messages.
package exoplayer;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.io.IOException;
import java.util.List;

import mediautil.HandlerWrapper;

import source.BaseMediaSource;

import sources.PeriodUpdater;

public class ExoPlayerImplInternal implements Handler.Callback, sources.PeriodCallback {
    public static final int MSG_PREPARE = 0;
    public static final int MSG_LOAD = 2;
    public static final int MSG_RELEASE = 7;
    public static final int MSG_SET_VOLUME = 32;
    public boolean prepared;
    public boolean stopRequested;
    public boolean sleepRequested;
    public boolean released;
    public final HandlerThread playbackThread;
    public final Looper playbackLooper;
    public final mediautil.Clock clock = mediautil.Clock.DEFAULT;
    public final long releaseTimeoutMs = 500;
    public final HandlerWrapper handler;
    public final HandlerWrapper engine;
    public final ExoPlayerImpl player;
    private BaseMediaSource source;
    private PeriodUpdater period;
    private common.MediaTimeline timeline;
    private int generation;

    public ExoPlayerImplInternal(ExoPlayerImpl player) {
        this.player = player;
        playbackThread = new HandlerThread("ExoPlayer:Playback", -16);
        playbackThread.start();
        playbackLooper = playbackThread.getLooper();
        handler = new HandlerWrapper(playbackLooper, this);
        engine = handler;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_PREPARE:
                releaseSource();
                generation = msg.arg1;
                // Only the first source of the list is prepared and played; Media3's playback
                // thread plays every playlist item in turn.
                source = (BaseMediaSource) ((List) msg.obj).get(0);
                source.prepareSource((s, refreshed) -> timeline = refreshed, null, analytics.PlayerId.UNSET);
                if (!reportError() && timeline != null) {
                    period = source.createPeriod(new sources.PeriodKey(timeline.getPeriod(0)), player.loadControl.allocator, 0L);
                    period.prepare(this, 0L);
                }
                return true;
            case MSG_LOAD:
                // Loading goes on as long as the period asks, with no LoadControl check on the
                // buffer, whereas Media3 stops loading when LoadControl says the buffer is full.
                if (period != null && period.continueLoading(null)) {
                    handler.sendEmptyMessage(MSG_LOAD);
                } else {
                    reportError();
                }
                return true;
            case MSG_RELEASE:
                releaseSource();
                playbackThread.quit();
                ((mediautil.ConditionVariable) msg.obj).open();
                return true;
            case MSG_SET_VOLUME:
                player.audioSink.setVolume((Float) msg.obj);
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onPrepared(PeriodUpdater preparedPeriod) {
        prepared = true;
        source.TrackGroupArray groups = preparedPeriod.getTrackGroups();
        long durationUs = timeline.durationUs;
        int current = generation;
        player.playbackInfoUpdateHandler.post(() -> player.onPrepared(current, groups, durationUs));
        handler.sendEmptyMessage(MSG_LOAD);
    }

    @Override
    public void onContinueLoadingRequested(PeriodUpdater period) {
        handler.sendEmptyMessage(MSG_LOAD);
    }

    /** Hands a load error of the source to the player; true when there was one. */
    private boolean reportError() {
        try {
            if (period != null) period.checkPrepareError(); else source.checkSourceError();
            return false;
        } catch (IOException e) {
            BaseMediaSource failed = source;
            int current = generation;
            releaseSource();
            player.playbackInfoUpdateHandler.post(() -> player.onLoadError(current, failed, e));
            return true;
        }
    }

    private void releaseSource() {
        if (source != null) {
            if (period != null) source.releasePeriod(period);
            source.releaseSource(null);
        }
        source = null;
        period = null;
        timeline = null;
        prepared = false;
    }
}
