/*
 * Answers "probeLanguages" calls with the audio and subtitle languages of a media URL.
 * onMethodCall checks the call on the main thread, wraps its result so any thread may answer it,
 * and starts a "probe" thread for the work. answerOnce runs on the main looper and is the single
 * exit: it keeps whichever of the timeout and the completion comes first and drops the other.
 */
package app.media;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Ref;

/** The language probe's host on "myanime/probe": probeLanguages {url, headers} answers {audio, sub}. */
public final class LanguageProbe implements channel.CallHandler {
    public final Context context;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final HandlerExecutor executor = new HandlerExecutor(0, this);

    public LanguageProbe(Context context) {
        this.context = context;
    }

    @Override
    public void onMethodCall(call.MethodCall call, reply.MethodResult result) {
        if (!call.method.equals("probeLanguages")) {
            result.notImplemented();
            return;
        }
        // The worker thread answers through this wrapper, so every answer still reaches the
        // channel on the main looper.
        MainThreadResult reply = new MainThreadResult(result, mainHandler);
        Object url = call.argument("url");
        // A missing or non-string url is answered at once, before any thread starts.
        if (!(url instanceof String)) {
            reply.error("no_url", "probeLanguages needs a url", null);
            return;
        }
        new Thread(new DelayedTask(this, url, call.argument("headers"), reply, 0), "probe").start();
    }

    /** Answers once: whichever of timeout and completion comes later does nothing. Runs on the main looper. */
    public static void answerOnce(Ref.BooleanRef flag, Ref.ObjectRef timeoutHolder, MainThreadResult result, LanguageProbe host, List audio, List text) {
        if (flag.element) return;
        flag.element = true;
        // Removing the pending timeout means a completion that wins does not leave the timeout
        // queued for later.
        host.mainHandler.removeCallbacks((Runnable) timeoutHolder.element);
        result.success(MapsKt.mapOf(new Pair("audio", audio), new Pair("sub", text)));
    }
}
