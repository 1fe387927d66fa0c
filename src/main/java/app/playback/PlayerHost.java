/*
 * Binds one queued retrieval to the shared thread. The handler is built on that thread's looper
 * and sends messages to a PlayerMessageCallback holding this object, which reaches the retriever
 * through holder. SharedThread.add builds one of these per retrieval.
 */
package app.playback;

import android.os.Looper;

import mediautil.HandlerWrapper;

import source.MediaSourceFactory;

/** One retrieval on the shared thread: the factory of its source, its handler there and the retriever it answers. */
public final class PlayerHost {
    /**
     * One retrieval thread and one queue for the whole process.
     */
    public static final SharedThread sharedThread = new SharedThread();
    public final MediaSourceFactory sourceFactory;
    public final HandlerWrapper messenger;
    public final Holder holder;

    PlayerHost(LoadState state, MediaSourceFactory sourceFactory, Looper looper) {
        this.sourceFactory = sourceFactory;
        this.holder = new Holder(state);
        this.messenger = new HandlerWrapper(looper, new PlayerMessageCallback(this));
    }

    /** The retriever whose lock and result the retrieval answers through. */
    public static final class Holder {
        public final LoadState state;

        Holder(LoadState state) {
            this.state = state;
        }
    }
}
