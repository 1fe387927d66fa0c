package app.media;

import mediautil.RunnablePoster;

import android.os.Handler;

import java.util.concurrent.Executor;

/**
 * Type 0 posts to the Handler held in mainHandler of target, type 1 posts to target itself, and any
 * other type hands the runnable to post().
 */
public final class HandlerExecutor implements Executor {
    public final int type;

    public final Object target;

    public HandlerExecutor(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (type) {
            case 0:
                ((LanguageProbe) target).mainHandler.post(runnable);
                return;
            case 1:
                ((Handler) target).post(runnable);
                return;
            default:
                ((RunnablePoster) target).post(runnable);
                return;
        }
    }
}
