/*
 * Acts as a splitter matcher, a cursor-handler holder or a retrieval's period callback, depending
 * on kind. As the callback it ends a retrieval in order: it sets the future first, then sends
 * message 4 to release the retrieval.
 */
package plugin;

/**
 * One app class in several roles, chosen by kind: 0 a splitter's separator matcher, 1 the
 * mouse-cursor channel's handler holder, 2 the retriever's media-period callback.
 */
public final class PluginState implements sources.PeriodCallback {
    public final int kind;
    public final Object target;
    public Object matcher;
    public Object handler;

    public PluginState(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public PluginState(functional.CharIsMatcher matcher) {
        this(0, matcher);
        this.matcher = matcher;
    }

    public PluginState(replies.CursorHandler handler) {
        this(1, handler);
        this.handler = handler;
    }

    /** Kind 2: the prepared period's track groups become the retriever's result, then the retrieval is released. */
    @Override
    public void onPrepared(sources.PeriodUpdater period) {
        // target is the retrieval's SourceLoadCallback; its owner chain leads to the PlayerHost of
        // this retrieval.
        app.playback.PlayerHost host = ((app.playback.SourceLoadCallback) target).owner.owner;
        app.playback.LoadState state = host.holder.state;
        // This is the same lock retrieveTrackGroups holds. That method created result before
        // queueing the retrieval, so result is not null here.
        synchronized (state.lock) {
            state.result.set(period.getTrackGroups());
        }
        host.messenger.obtainMessage(4).sendToTarget();
    }

    /** Kind 2: loading goes on through message 3. */
    @Override
    public void onContinueLoadingRequested(sources.PeriodUpdater period) {
        ((app.playback.SourceLoadCallback) target).owner.owner.messenger.sendEmptyMessage(3);
    }
}
