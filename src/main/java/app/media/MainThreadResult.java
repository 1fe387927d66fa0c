package app.media;

import android.os.Handler;

import app.media.DelayedTask;

import reply.MethodResult;

/** A channel result that may be answered from any thread: the answer reaches b on the handler's (main) looper. */
public final class MainThreadResult implements MethodResult {
    public final MethodResult b;
    private final Handler handler;

    public MainThreadResult(MethodResult b, Handler handler) {
        this.b = b;
        this.handler = handler;
    }

    @Override
    public void success(Object value) {
        handler.post(() -> b.success(value));
    }

    @Override
    public void error(String code, String message, Object details) {
        handler.post(new DelayedTask(this, code, message, details, 2));
    }

    @Override
    public void notImplemented() {
        handler.post(b::notImplemented);
    }
}
