/*
 * Runs one of three deferred jobs chosen by type, casting its four untyped arguments differently
 * in each case. Type 0 builds a media item for a URL and starts a track-group retrieval. It then
 * races a 15-second timeout task against a completion task, and both report to the same result.
 * Type 1 flushes and releases an audio track, posts a listener callback while the handler's thread
 * is alive, and lowers the shared count of pending releases. Any other type forwards an error
 * code, message and details to the wrapped result.
 */
package app.media;

import android.media.AudioTrack;
import android.net.Uri;
import android.os.Handler;

import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.ListenableFuture;

import app.playback.LoadState;

import audio.TrackConfig;

import live.LiveConfigurationBuilder;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Ref;

import source.MediaSourceFactory;

import media.ClippingBuilder;
import media.ClippingProperties;
import media.LiveConfiguration;
import media.LocalConfiguration;
import media.MediaItem;
import media.MediaMetadata;

/**
 * Each job is one Runnable, so it can be posted to a handler or executor without its own class.
 */
public final class DelayedTask implements Runnable {
    /**
     * Selects the case in run(): 0 probes tracks, 1 releases audio, anything else reports an
     * error.
     */
    public final int type;
    /**
     * The meaning and expected type of arg0 to arg3 depend on type; a mismatch throws
     * ClassCastException when run() casts them.
     */
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    /**
     * type comes last in the parameter list, after the four arguments.
     */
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
                    LanguageProbe host = (LanguageProbe) this.arg0;
                    String url = (String) this.arg1;
                    Map headers = (Map) this.arg2;
                    MainThreadResult result = (MainThreadResult) this.arg3;
                    httpsource.HttpDataSourceFactory dataSourceFactory = new httpsource.HttpDataSourceFactory();
                    dataSourceFactory.allowCrossProtocolRedirects = true;
                    // With null or empty headers, the factory keeps its own default request
                    // properties.
                    if (headers != null && !headers.isEmpty()) {
                        dataSourceFactory.setDefaultRequestProperties(headers);
                    }
                    MediaSourceFactory mediaSourceFactory = new MediaSourceFactory(new delegate.DelegatingFactory(host.context, dataSourceFactory));
                    ClippingBuilder clippingBuilder = new ClippingBuilder();
                    // The item has no stream keys, no side-loaded subtitles, default live settings
                    // and empty request metadata; only the URI varies per call.
                    List streamKeys = Collections.EMPTY_LIST;
                    ImmutableList subtitleList = ImmutableList.of();
                    LiveConfigurationBuilder liveBuilder = new LiveConfigurationBuilder();
                    media.RequestMetadata requestMetadata = media.RequestMetadata.EMPTY;
                    Uri uri = Uri.parse(url);
                    // When uri is null, the media item is built without a local configuration.
                    LocalConfiguration localConfiguration = uri != null ? new LocalConfiguration(uri, null, null, streamKeys, subtitleList, exoplayer.ExoPlayerImpl.TIME_UNSET) : null;
                    MediaItem mediaItem = new MediaItem("", new ClippingProperties(clippingBuilder), localConfiguration, new LiveConfiguration(liveBuilder), MediaMetadata.EMPTY, requestMetadata);
                    ListenableFuture future;
                    // The retriever is closed as soon as retrieveTrackGroups() returns. Only the
                    // returned future is used after that.
                    try (LoadState retriever = new LoadState(mediaItem, mediaSourceFactory)) {
                        future = retriever.retrieveTrackGroups();
                    }
                    // flag and timeoutHolder are shared by the timeout and completion tasks, so
                    // both report through the same state.
                    Ref.BooleanRef flag = new Ref.BooleanRef();
                    Ref.ObjectRef timeoutHolder = new Ref.ObjectRef();
                    TrackSelectionTask timeoutTask = new TrackSelectionTask(future, flag, timeoutHolder, result, host, 0);
                    // The holder is filled before either task is scheduled, so both tasks see the
                    // timeout task in it.
                    timeoutHolder.element = timeoutTask;
                    // give up after 15 seconds
                    host.mainHandler.postDelayed(timeoutTask, 15000L);
                    // The completion task runs through the executor kept in host.executor.
                    future.addListener(new TrackSelectionTask(future, flag, timeoutHolder, result, host, 1), host.executor);
                    return;
                }
            case 1:
                {
                    AudioTrack audioTrack = (AudioTrack) this.arg0;
                    audio.SinkListener listener = (audio.SinkListener) this.arg1;
                    Handler handler = (Handler) this.arg2;
                    TrackConfig config = (TrackConfig) this.arg3;
                    // Flush comes before release; the finally block still notifies and lowers the
                    // count when either call throws.
                    try {
                        audioTrack.flush();
                        audioTrack.release();
                    } finally {
                        // handler is touched only when a listener exists, and no callback is
                        // posted once the handler's looper thread has died.
                        if (listener != null && handler.getLooper().getThread().isAlive()) {
                            handler.post(new audio.SinkListenerTask(14, listener, config));
                        }
                        // shut the shared release executor down when the last release ends
                        synchronized (audio.DefaultAudioSink.releaseExecutorLock) {
                            // pendingReleaseCount counts releases in flight and changes only under
                            // releaseExecutorLock. releaseExecutor is shut down and set to null only
                            // when the count reaches zero.
                            if (--audio.DefaultAudioSink.pendingReleaseCount == 0) {
                                audio.DefaultAudioSink.releaseExecutor.shutdown();
                                audio.DefaultAudioSink.releaseExecutor = null;
                            }
                        }
                    }
                    return;
                }
            default:
                {
                    // Here arg0 is the result, arg1 the error code, arg2 the message and arg3 the
                    // details, passed through unchanged.
                    MainThreadResult result = (MainThreadResult) this.arg0;
                    String code = (String) this.arg1;
                    String message = (String) this.arg2;
                    Object details = this.arg3;
                    result.wrapped.error(code, message, details);
                    return;
                }
        }
    }
}
