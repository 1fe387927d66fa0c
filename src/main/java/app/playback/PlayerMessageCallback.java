/*
 * Runs a media source's preparation and loading as a message loop on a shared handler thread, with
 * each message number naming one step. Message 1 creates and prepares the source and starts
 * message 2, which checks for source or period errors every 100 ms; an error is set on the owner's
 * pending result future and turns into message 4. Message 3 makes the period continue loading from
 * position 0, and the period itself is created by SourceLoadCallback once the timeline arrives.
 * Message 4 releases the period and source, cancels pending messages and gives up this loop's hold
 * on the shared thread.
 */
package app.playback;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.io.IOException;

public final class PlayerMessageCallback implements Handler.Callback {
    public source.BaseMediaSource source;
    public sources.PeriodUpdater mediaPeriod;
    public common.MediaTimeline timeline;
    public boolean released;
    public final PlayerHost owner;
    public final SourceLoadCallback sourceCallback;

    public PlayerMessageCallback(PlayerHost owner) {
        this.owner = owner;
        this.sourceCallback = new SourceLoadCallback(this);
    }

    @Override
    public final boolean handleMessage(Message msg) {
        // After release every message is consumed without effect.
        if (this.released) {
            return true;
        }
        switch (msg.what) {
            case 1: {
                media.MediaItem mediaItem = (media.MediaItem) msg.obj;
                (this.source = this.owner.sourceFactory.createMediaSource(mediaItem))
                        .prepareSource(this.sourceCallback, null, analytics.PlayerId.UNSET);
                this.owner.messenger.sendEmptyMessage(2);
                return true;
            }
            case 2:
                try {
                    sources.PeriodUpdater mediaPeriod = this.mediaPeriod;
                    if (mediaPeriod == null) {
                        source.BaseMediaSource mediaSource = this.source;
                        mediaSource.getClass();
                        mediaSource.checkSourceError();
                    } else {
                        mediaPeriod.checkPrepareError();
                    }

                    // The check reschedules itself, so it repeats until message 4 removes pending
                    // messages.
                    this.owner.messenger.handler.sendEmptyMessageDelayed(2, 100);
                    return true;
                } catch (IOException e) {
                    LoadState state = this.owner.holder.state;
                    // The future is completed under the state's lock.
                    synchronized (state.lock) {
                        com.google.common.util.concurrent.SettableFuture result = state.result;
                        result.getClass();
                        result.setException(e);
                    }
                    this.owner.messenger.obtainMessage(4).sendToTarget();
                    return true;
                }
            case 3: {
                sources.PeriodLoader mediaPeriod = this.mediaPeriod;
                mediaPeriod.getClass();
                LoadOptions loadOptions = new LoadOptions();
                // Loading is always continued from position 0.
                loadOptions.positionUs = 0L;
                mediaPeriod.continueLoading(new LoadRequest(loadOptions));
                return true;
            }
            case 4: {
                if (this.mediaPeriod != null) {
                    source.BaseMediaSource mediaSource = this.source;
                    mediaSource.getClass();
                    mediaSource.releasePeriod(this.mediaPeriod);
                }

                source.BaseMediaSource mediaSource = this.source;
                if (mediaSource != null) {
                    mediaSource.releaseSource(this.sourceCallback);
                }

                // Removing pending messages stops the repeating error check.
                this.owner.messenger.handler.removeCallbacksAndMessages(null);
                SharedThread sharedThread = PlayerHost.sharedThread;
                synchronized (sharedThread) {
                    // The last user stops the shared thread.
                    if (--sharedThread.refCount == 0) {
                        HandlerThread thread = sharedThread.thread;
                        thread.getClass();
                        thread.quit();
                        sharedThread.thread = null;
                        sharedThread.entries.clear();
                    } else {
                        sharedThread.trim();
                    }
                }
                this.released = true;
                return true;
            }
            default:
                // Returning false lets the handler treat unknown message numbers itself.
                return false;
        }
    }
}
