/*
 * Hands out one track-group future per media item. The first retrieveTrackGroups call creates the
 * future and queues the item on the shared retrieval thread; later calls get the same future. The
 * retrieval fills the future from another thread under the same lock.
 */
package app.playback;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import media.MediaItem;

import source.MediaSourceFactory;

/**
 * The track-group retriever: retrieveTrackGroups() starts one retrieval of the item's track groups on the shared
 * thread and gives its future. close() does not stop a retrieval already running; it ends by itself.
 */
public final class LoadState implements AutoCloseable {
    /**
     * Guards result; the retrieval's completion also takes this lock before it sets the future.
     */
    public final Object lock = new Object();
    public SettableFuture result;
    final MediaItem mediaItem;
    private final MediaSourceFactory sourceFactory;

    public LoadState(MediaItem mediaItem, MediaSourceFactory sourceFactory) {
        this.mediaItem = mediaItem;
        this.sourceFactory = sourceFactory;
    }

    /** The future of the source.TrackGroupArray track groups; the retrieval starts on the first call. */
    public ListenableFuture retrieveTrackGroups() {
        // Without the lock, two first calls could each create a future and queue two retrievals.
        synchronized (lock) {
            if (result == null) {
                result = SettableFuture.create();
                PlayerHost.sharedThread.add(this, sourceFactory);
            }
            return result;
        }
    }

    @Override
    public void close() {
    }
}
