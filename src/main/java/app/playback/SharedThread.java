/*
 * Queues retrievals and starts them on one lazily created thread, keeping at most four in flight.
 */
package app.playback;

import android.os.HandlerThread;

import java.util.ArrayDeque;

import source.MediaSourceFactory;

/**
 * The one thread all retrievals run on. refCount counts retrievals running or waiting; entries are those waiting.
 * At most MAX_RUNNING run at once; the last one to be released stops the thread.
 */
public final class SharedThread {
    static final int MAX_RUNNING = 4;
    public HandlerThread thread;
    public int refCount;
    public final ArrayDeque<PlayerHost> entries = new ArrayDeque<>();

    synchronized void add(LoadState state, MediaSourceFactory sourceFactory) {
        if (thread == null) {
            thread = new HandlerThread("retriever");
            thread.start();
        }
        // The count rises before the entry is queued, so trim sees the new entry as waiting rather
        // than running.
        refCount++;
        entries.add(new PlayerHost(state, sourceFactory, thread.getLooper()));
        trim();
    }

    /** Starts waiting retrievals while fewer than MAX_RUNNING run (message 1 prepares the item's source). */
    public synchronized void trim() {
        // Running equals refCount minus entries.size(). With refCount 5 and two waiting, three
        // run, so one more starts and the loop stops at four.
        while (!entries.isEmpty() && refCount - entries.size() < MAX_RUNNING) {
            PlayerHost host = entries.remove();
            host.messenger.obtainMessage(1, host.holder.state.mediaItem).sendToTarget();
        }
    }
}
