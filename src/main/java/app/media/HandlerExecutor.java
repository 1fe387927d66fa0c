package app.media;

import a0.i0_2;

import android.os.Handler;

import java.util.concurrent.Executor;

/**
 * Type 0 posts to the Handler held in k of target, type 1 posts to target itself, and any other
 * type hands the runnable to d().
 */
public final class HandlerExecutor implements Executor {
    public final int type;

    public final Object handler;

    public HandlerExecutor(int type, Object handler) {
        this.type = type;
        this.handler = handler;
    }

    @Override
    public final void execute(Runnable runnable) {
        int type = this.type;
        Object target = this.handler;
        switch (type) {
            case 0:
                ((Handler) ((app.media.LanguageProbe) target).k).post(runnable);
                return;
            case 1:
                ((Handler) target).post(runnable);
                return;
            default:
                ((i0_2) target).d(runnable);
                return;
        }
    }
}
