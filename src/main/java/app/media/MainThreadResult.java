/*
 * Lets a channel result be answered from any thread. Each of the three answers is posted to the
 * handler and forwarded there to the wrapped result, in the order the answers were given.
 */
package app.media;

import android.os.Handler;

import reply.MethodResult;

/** A channel result that may be answered from any thread: the answer reaches wrapped on the handler's (main) looper. */
public final class MainThreadResult implements MethodResult {
    public final MethodResult wrapped;
    private final Handler handler;

    public MainThreadResult(MethodResult wrapped, Handler handler) {
        this.wrapped = wrapped;
        this.handler = handler;
    }

    @Override
    public void success(Object value) {
        handler.post(() -> wrapped.success(value));
    }

    @Override
    public void error(String code, String message, Object details) {
        handler.post(new DelayedTask(this, code, message, details, 2));
    }

    @Override
    public void notImplemented() {
        handler.post(wrapped::notImplemented);
    }
}
