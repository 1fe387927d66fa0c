// Stand-in for Media3's HandlerWrapper around an android Handler.
package mediautil;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class HandlerWrapper {
    public final Handler handler;

    public HandlerWrapper(Looper looper, Handler.Callback callback) {
        this.handler = new Handler(looper, callback);
    }

    public boolean post(Runnable runnable) {
        return handler.post(runnable);
    }

    public boolean sendEmptyMessage(int what) {
        return handler.sendEmptyMessage(what);
    }

    /**
     * Media3 returns its own HandlerWrapper.Message here, not android.os.Message.
     */
    public Message obtainMessage(int what) {
        return handler.obtainMessage(what);
    }

    public Message obtainMessage(int what, Object obj) {
        return handler.obtainMessage(what, obj);
    }
}
