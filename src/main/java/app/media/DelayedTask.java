package app.media;

import android.content.Context;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Handler;

import d3.a1_2;
import d3.b0_2;
import d3.i0_2;

import app.playback.n1_2;

import h0.o_2;

import j0.t_2;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import r0.r_2;

import x.a0_2;
import x.e0_2;
import x.h0_2;
import x.w_2;
import x.y_2;
import x.z_2;

/**
 * Runs one of three jobs chosen by type. The four args are cast per case, so they must come in the
 * order each case expects.
 */
public final class DelayedTask implements Runnable {
    public final int type;
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    public DelayedTask(Object arg0, Object arg1, Object arg2, Object arg3, int type) {
        this.type = type;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                {
                    a3.f_2 host = (a3.f_2) this.arg0;
                    String url = (String) this.arg1;
                    Map headers = (Map) this.arg2;
                    t4.j_2 result = (t4.j_2) this.arg3;
                    c0.m dataSourceFactory = new c0.m();
                    dataSourceFactory.k = true;
                    // Headers are applied only when there is at least one.
                    if (headers != null && !headers.isEmpty()) {
                        dataSourceFactory.b(headers);
                    }
                    r_2 mediaSourceFactory = new r_2(new a3.f_2((Context) host.j, dataSourceFactory));
                    int defaultValue = e0_2.g;
                    w_2 clippingBuilder = new w_2();
                    b0_2 emptyList = i0_2.j;
                    a1_2 emptyRegularList = a1_2.m;
                    List list = Collections.EMPTY_LIST;
                    a1_2 subtitleList = a1_2.m;
                    t_2 liveBuilder = new t_2();
                    x.b0_2 requestMetadata = x.b0_2.a;
                    Uri uri = Uri.parse(url);
                    // The last argument is Long.MIN_VALUE + 1.
                    a0_2 localConfiguration = uri != null ? new a0_2(uri, null, null, list, subtitleList, -9223372036854775807L) : null;
                    e0_2 mediaItem = new e0_2("", new y_2(clippingBuilder), localConfiguration, new z_2(liveBuilder), h0_2.B, requestMetadata);
                    h3.g_2 future;
                    // The retriever is closed as soon as a() returns. Only the returned future is
                    // used after that.
                    try (n1_2 retriever = new n1_2(mediaItem, mediaSourceFactory)) {
                        future = retriever.a();
                    }
                    // The timeout task and the completion task share one flag and one holder. The
                    // timeout task is stored in the holder before either can be scheduled.
                    t5.k_2 flag = new t5.k_2();
                    t5.l_2 timeoutHolder = new t5.l_2();
                    TrackSelectionTask timeoutTask = new TrackSelectionTask(future, flag, timeoutHolder, result, host, 0);
                    timeoutHolder.i = timeoutTask;
                    // give up after 15 seconds
                    ((Handler) host.k).postDelayed(timeoutTask, 15000L);
                    // The completion task runs through the executor kept in host.l.
                    future.a(new TrackSelectionTask(future, flag, timeoutHolder, result, host, 1), (HandlerExecutor) host.l);
                    return;
                }
            case 1:
                {
                    AudioTrack audioTrack = (AudioTrack) this.arg0;
                    h0.r_2 listener = (h0.r_2) this.arg1;
                    Handler handler = (Handler) this.arg2;
                    o_2 config = (o_2) this.arg3;
                    try {
                        // finally ensures the listener is notified and the counter decremented
                        // even if flush or release throws.
                        audioTrack.flush();
                        audioTrack.release();
                    } finally {
                        // The notification is dropped when the handler's thread has already ended.
                        if (listener != null && handler.getLooper().getThread().isAlive()) {
                            handler.post(new a0.c_2(14, listener, config));
                        }
                        // shut the shared release executor down when the last release ends
                        synchronized (h0.h0_2.l0) {
                            // n0 counts releases in flight and changes only under l0. m0 is shut
                            // down and set to null only when the count reaches zero.
                            if (--h0.h0_2.n0 == 0) {
                                h0.h0_2.m0.shutdown();
                                h0.h0_2.m0 = null;
                            }
                        }
                    }
                    return;
                }
            default:
                {
                    t4.j_2 result = (t4.j_2) this.arg0;
                    String code = (String) this.arg1;
                    String message = (String) this.arg2;
                    Object details = this.arg3;
                    ((t4.j_2) result.b).a(code, message, details);
                    return;
                }
        }
    }
}
