/*
 * Implements many unrelated callback interfaces over one untyped delegate, so each instance serves
 * only the role its constructor set up. As an audio sink listener it casts the delegate to an
 * audio renderer and posts events through that renderer's dispatcher handler. As a subtitle store
 * it keeps timed entries in an ArrayList sorted by start time, and as a segment index it reports a
 * single segment spanning the whole period. It also joins strings with a separator, registers
 * window layout listeners by reflection, decodes images, answers cursor method calls and measures
 * list children.
 */
package app.playback;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import exoplayer.ExoPlayerImpl;

/**
 * Shared helper that serves several roles; what {@link #delegate} holds depends on the constructor
 * that was used and on which of the methods is called.
 */
public class AudioSinkBridge implements audio.SinkListener, io.flutter.plugin.editing.a_2, listeners.PlaybackListener, layout.LayoutListener, platform.PlatformCallback, channel.CallHandler, channel.StreamHandler {
    public static AudioSinkBridge instance;
    /**
     * Each method casts this to the type its role expects, so calling a method that does not match
     * the constructor used fails with a ClassCastException.
     */
    public Object delegate;

    /**
     * The kind picks the delegate's container type; any value not listed falls to the default and
     * gives a HashMap.
     */
    public AudioSinkBridge(int kind) {
        switch (kind) {
            case 16:
                this.delegate = new cache.SizedMap(5, 1.0F, false);
                return;
            case 17:
                this.delegate = new SparseArray<>();
                return;
            case 18:
                {
                    Looper mainLooper = Looper.getMainLooper();
                    // From API 28 an async handler is created on the main looper, so its messages
                    // are not held back by synchronization barriers; older versions get a plain
                    // main-looper handler.
                    this.delegate = Build.VERSION.SDK_INT >= 28 ? Handler.createAsync(mainLooper) : new Handler(mainLooper);
                    return;
                }
            case 20:
                this.delegate = new AtomicBoolean(false);
                return;
            case 25:
                this.delegate = new ArrayList<>();
                return;
            default:
                this.delegate = new HashMap<>();
                return;
        }
    }

    /**
     * The getClass calls serve only as null checks on whichever arguments are non-null; the two
     * instances are otherwise left untouched.
     */
    public static void replace(AudioSinkBridge previous, AudioSinkBridge next) {
        if (previous != next) {
            if (next != null) {
                next.getClass();
            }
            if (previous != null) {
                previous.getClass();
            }
        }
    }

    @Override
    public void onBufferEmptying() {
        // The renderer's wakeup listener may be absent, in which case the event is ignored.
        RendererWakeup wakeup = ((audio.AudioRenderer) delegate).wakeupListener;
        if (wakeup != null) {
            wakeup.flush();
        }
    }

    @Override
    public long segmentCount(long periodDurationUs) {
        return 1L;
    }

    @Override
    public long availableSegmentCount(long periodDurationUs, long nowUs) {
        return 1L;
    }

    @Override
    public void onTrackInitialized(audio.TrackConfig config) {
        // Like every sink event here, it is posted only when the dispatcher has a handler; without
        // one the event is dropped.
        dispatch.EventDispatcher dispatcher = ((audio.AudioRenderer) delegate).eventDispatcher;
        Handler handler = dispatcher.handler;
        if (handler != null) {
            handler.post(new audio.SinkEventTask(dispatcher, config, 1));
        }
    }

    @Override
    public void onUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
        dispatch.EventDispatcher dispatcher = ((audio.AudioRenderer) this.delegate).eventDispatcher;
        Handler handler = dispatcher.handler;
        if (handler != null) {
            handler.post(new audio.UnderrunTask(dispatcher, bufferSize, bufferSizeMs, elapsedSinceLastFeedMs, 0));
        }
    }

    /**
     * Removes the entries that are fully over before timeUs, keeping the latest entry that started
     * at or before timeUs if it is still running. Example with entries [0,5), [5,8), [10,open):
     * timeUs 9 gives index 2 and end 8 is below 9, so both earlier entries go; timeUs 7 keeps
     * [5,8) and removes only [0,5).
     */
    @Override
    public void discardBefore(long timeUs) {
        ArrayList entries = (ArrayList) this.delegate;
        int index = findIndex(timeUs);
        // No entry starts at or before timeUs, so there is nothing to discard.
        if (index == 0) {
            return;
        }
        long endTimeUs = ((subtitle.TimedEntry) entries.get(index - 1)).endTimeUs;
        // An unset end (TIME_UNSET) counts as open-ended, so that entry is kept.
        entries.subList(0, endTimeUs == ExoPlayerImpl.TIME_UNSET || endTimeUs >= timeUs ? index - 1 : index).clear();
    }

    /**
     * Inserts the entry so the list stays sorted by start time, after any entries with the same
     * start, and returns whether the new entry is the one cuesAt would show at timeUs.
     */
    @Override
    public boolean addCues(subtitle.TimedEntry entry, long timeUs) {
        ArrayList entries = (ArrayList) this.delegate;
        long startTimeUs = entry.startTimeUs;
        mediautil.Checks.checkArgument(startTimeUs != ExoPlayerImpl.TIME_UNSET);
        boolean isActive;
        if (startTimeUs <= timeUs) {
            long endTimeUs = entry.endTimeUs;
            if (endTimeUs == ExoPlayerImpl.TIME_UNSET || timeUs < endTimeUs) {
                isActive = true;
            } else {
                isActive = false;
            }
        } else {
            isActive = false;
        }
        // Walks backward from the end; any later entry passed that has already started by timeUs
        // would shadow the new one. Example: starts [0, 10], new entry start 5 with open end,
        // timeUs 12: it covers 12, but the entry at 10 has started, so isActive becomes false and
        // the entry is inserted at index 1.
        for (int index = entries.size() - 1; index >= 0; index--) {
            if (startTimeUs >= ((subtitle.TimedEntry) entries.get(index)).startTimeUs) {
                entries.add(index + 1, entry);
                return isActive;
            }
            if (((subtitle.TimedEntry) entries.get(index)).startTimeUs <= timeUs) {
                isActive = false;
            }
        }
        // Every existing entry starts later, so the new one goes first.
        entries.add(0, entry);
        return isActive;
    }

    public void acquire(drm.DrmEvents events) {}

    /**
     * The delegate is the separator string, written before each element after the first; ["a",
     * "b"] with ", " gives "a, b" and an empty iterator appends nothing. A null element throws
     * from requireNonNull.
     */
    public void joinTo(StringBuilder builder, Iterator iterator) {
        try {
            if (iterator.hasNext()) {
                Object first = iterator.next();
                Objects.requireNonNull(first);
                ((Appendable) builder).append(first instanceof CharSequence ? (CharSequence) first : first.toString());
                while (iterator.hasNext()) {
                    ((Appendable) builder).append((String) delegate);
                    Object next = iterator.next();
                    Objects.requireNonNull(next);
                    ((Appendable) builder).append(next instanceof CharSequence ? (CharSequence) next : next.toString());
                }
            }
            return;
        } catch (IOException e) {
            // A StringBuilder's append declares no IOException, so this branch is not expected to
            // run.
            throw new AssertionError(e);
        }
    }

    /**
     * The delegate must be a ClassLoader; Consumer is loaded through it so the proxy type matches
     * what the component's methods accept. The returned registration keeps the remove method,
     * component and proxy so the same proxy can be unregistered later.
     */
    public windowing.ListenerRegistration addLayoutListener(Object component, kotlin.reflect.KClass type, Activity activity, callbacks.LayoutCallback callback) {
        try {
            Object[] args = new Object[2];
            args[0] = activity;
            windowing.ConsumerHandler handler = new windowing.ConsumerHandler(type, callback);
            Class[] addTypes = new Class[2];
            addTypes[0] = Activity.class;
            Class[] proxyTypes = new Class[1];
            ClassLoader loader = (ClassLoader) this.delegate;
            (proxyTypes[0] = loader.loadClass("java.util.function.Consumer")).getClass();
            // The handler receives each Consumer call made on the proxy and routes it to the
            // callback for the given type.
            Object proxy = Proxy.newProxyInstance(loader, proxyTypes, handler);
            proxy.getClass();
            Class componentClass = component.getClass();
            (addTypes[1] = loader.loadClass("java.util.function.Consumer")).getClass();
            args[1] = proxy;
            componentClass.getMethod("addWindowLayoutInfoListener", addTypes).invoke(component, args);
            Class removeOwner = component.getClass();
            Class consumerClass = loader.loadClass("java.util.function.Consumer");
            consumerClass.getClass();
            Method method = removeOwner.getMethod("removeWindowLayoutInfoListener", consumerClass);
            return new windowing.ListenerRegistration(method, component, proxy);
        } catch (Throwable e) {
            // Any failure, including reflective and checked exceptions, is rethrown as is without
            // wrapping.
            throw rethrowUnchecked(e);
        }
    }

    public Bitmap decode(ByteBuffer buffer, imaging.DecodeOptions options) {
        // ImageDecoder needs API 28 or later.
        ImageDecoder.Source source = ImageDecoder.createSource(buffer);
        try {
            // The header listener is given this instance so it can act on the image header before
            // decoding.
            return ImageDecoder.decodeBitmap(source, new imaging.HeaderListener(this));
        } catch (IOException e) {
            Log.e("FlutterImageDecoderImplDefault", "Failed to decode image", e);
            // Decoding failures are logged and reported as a null bitmap instead of an exception.
            return null;
        }
    }

    public drm.CryptoInfo getCryptoInfo() {
        return null;
    }

    public drm.DrmError getError() {
        return (drm.DrmError) delegate;
    }

    /**
     * Returns how many entries start at or before timeUs, by a linear scan that relies on the
     * start-time ordering. Example: starts [0, 5, 10] with timeUs 7 give 2; timeUs beyond every
     * start gives the list size.
     */
    public int findIndex(long timeUs) {
        ArrayList entries = (ArrayList) this.delegate;
        for (int index = 0; index < entries.size(); index++) {
            if (timeUs < ((subtitle.TimedEntry) entries.get(index)).startTimeUs) {
                return index;
            }
        }
        return entries.size();
    }

    public UUID getSchemeUuid() {
        return common.UuidConstants.NIL;
    }

    public int getState() {
        return 1;
    }

    /**
     * The work item is handed to the queue's executor wrapped in a task runnable, so it runs on
     * that executor rather than the calling thread.
     */
    public void submit(common.WorkItem item) {
        ((work.WorkQueue) delegate).executor.execute(new util.TaskRunnable(3, this, item));
    }

    public void fail(Throwable e) {
        ((com.google.common.util.concurrent.SettableFuture) delegate).setException(e);
    }

    public void release(drm.DrmEvents events) {}

    /**
     * The getClass call rejects a null sequence. The splitter's strings are copied into a fresh
     * list that is returned read-only.
     */
    public List splitToList(CharSequence sequence) {
        sequence.getClass();
        functional.SplittingIterator iterator = new functional.SplittingIterator((plugin.PluginState) this.delegate, this, sequence);
        ArrayList list = new ArrayList<>();
        while (iterator.hasNext()) {
            list.add((String) iterator.next());
        }
        return Collections.unmodifiableList(list);
    }

    @Override
    public long segmentTimeUs(long segmentNum) {
        return 0L;
    }

    @Override
    public void onSkipSilenceChanged(boolean enabled) {
        dispatch.EventDispatcher dispatcher = ((audio.AudioRenderer) delegate).eventDispatcher;
        Handler handler = dispatcher.handler;
        if (handler != null) {
            handler.post(new audio.SkipSilenceTask(dispatcher, enabled));
        }
    }

    @Override
    public void onAudioSessionIdChanged(int audioSessionId) {
        audio.AudioRenderer renderer = (audio.AudioRenderer) this.delegate;
        if (Build.VERSION.SDK_INT >= 35) {
            loudness.LoudnessController controller = renderer.loudnessController;
            if (controller != null) {
                controller.setAudioSessionId(audioSessionId);
            }
        }
        dispatch.EventDispatcher dispatcher = renderer.eventDispatcher;
        Handler handler = dispatcher.handler;
        if (handler != null) {
            handler.post(new IntEventTask(audioSessionId, 1, dispatcher));
        }
    }

    /**
     * Drops every stored subtitle entry.
     */
    @Override
    public void clear() {
        ((ArrayList) delegate).clear();
    }

    @Override
    public long segmentNumAt(long timeUs, long periodDurationUs) {
        return 0L;
    }

    @Override
    public void onPositionAdvancing(long playoutStartSystemTimeMs) {
        dispatch.EventDispatcher dispatcher = ((audio.AudioRenderer) delegate).eventDispatcher;
        Handler handler = dispatcher.handler;
        if (handler != null) {
            handler.post(new audio.SinkEventTask(dispatcher, playoutStartSystemTimeMs));
        }
    }

    /**
     * Only the latest entry that started at or before timeUs is considered; earlier entries are
     * never returned even if they are still running.
     */
    @Override
    public com.google.common.collect.ImmutableList cuesAt(long timeUs) {
        int index = findIndex(timeUs);
        if (index == 0) {
            // Hands out the shared empty list.
            return com.google.common.collect.ImmutableList.of();
        }
        ArrayList entries = (ArrayList) this.delegate;
        index--;
        subtitle.TimedEntry entry = (subtitle.TimedEntry) entries.get(index);
        long endTimeUs = entry.endTimeUs;
        // Once that entry has a set end at or before timeUs, nothing is shown.
        if (endTimeUs != ExoPlayerImpl.TIME_UNSET && timeUs >= endTimeUs) {
            return com.google.common.collect.ImmutableList.of();
        }
        return entry.cues;
    }

    @Override
    public long segmentDurationUs(long segmentNum, long periodDurationUs) {
        return periodDurationUs;
    }

    @Override
    public void onPositionDiscontinuity() {
        ((audio.AudioRenderer) delegate).onPositionDiscontinuity();
    }

    @Override
    public int getParentEnd() {
        layout.ListLayout layoutManager = (layout.ListLayout) this.delegate;
        // Example: a width of 400 and right padding of 16 give an end of 384.
        return layoutManager.width - layoutManager.getPaddingRight();
    }

    /**
     * Returns the first start or end time strictly after timeUs, or Long.MIN_VALUE when there is
     * none. Example with [0,5) and [10,open): timeUs 3 gives 5, timeUs 7 gives 10, timeUs 12 gives
     * Long.MIN_VALUE because the last end is unset.
     */
    @Override
    public long nextEventTime(long timeUs) {
        ArrayList entries = (ArrayList) this.delegate;
        if (entries.isEmpty()) {
            return Long.MIN_VALUE;
        }
        if (timeUs < ((subtitle.TimedEntry) entries.get(0)).startTimeUs) {
            return ((subtitle.TimedEntry) entries.get(0)).startTimeUs;
        }
        for (int index = 1; index < entries.size(); index++) {
            long startTimeUs = ((subtitle.TimedEntry) entries.get(index)).startTimeUs;
            if (timeUs < startTimeUs) {
                long previousEndTimeUs = ((subtitle.TimedEntry) entries.get(index - 1)).endTimeUs;
                // The previous entry's end is reported only if it falls between timeUs and the
                // next start; otherwise the next start comes first.
                if (previousEndTimeUs != ExoPlayerImpl.TIME_UNSET && previousEndTimeUs > timeUs && previousEndTimeUs < startTimeUs) {
                    return previousEndTimeUs;
                }
                return startTimeUs;
            }
        }
        // timeUs is at or past the last start, so only the last entry's end can still lie ahead.
        long lastEndTimeUs = ((subtitle.TimedEntry) com.google.common.collect.Iterables.getLast(entries)).endTimeUs;
        if (lastEndTimeUs != ExoPlayerImpl.TIME_UNSET && timeUs < lastEndTimeUs) {
            return lastEndTimeUs;
        }
        return Long.MIN_VALUE;
    }

    @Override
    public void onSilenceSkipped() {
        ((audio.AudioRenderer) delegate).silenceSkipped = true;
    }

    @Override
    public void onSinkError(Exception e) {
        // The error is logged before the event is posted, so it is recorded even when no handler
        // is set.
        mediautil.Checks.logError("MediaCodecAudioRenderer", "Audio sink error", e);
        dispatch.EventDispatcher dispatcher = ((audio.AudioRenderer) delegate).eventDispatcher;
        Handler handler = dispatcher.handler;
        if (handler != null) {
            handler.post(new util.TaskRunnable(12, dispatcher, e));
        }
    }

    @Override
    public long firstAvailableSegmentNum(long periodDurationUs, long nowUs) {
        return 0L;
    }

    @Override
    public int getChildStart(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (layout.ItemLayoutParams) view.getLayoutParams();
        // Example: left 20, left decoration inset 4 and left margin 6 give a start of 10.
        return view.getLeft() - ((layout.ItemLayoutParams) view.getLayoutParams()).decorInsets.left - layoutParams.leftMargin;
    }

    @Override
    public void onSinkReset() {
        ((audio.AudioRenderer) delegate).sinkReset = true;
    }

    @Override
    public long nextSegmentAvailableTimeUs(long periodDurationUs, long nowUs) {
        return ExoPlayerImpl.TIME_UNSET;
    }

    @Override
    public manifest.SegmentUri segmentUri(long segmentNum) {
        // The single segment's location is the delegate itself.
        return (manifest.SegmentUri) delegate;
    }

    @Override
    public void onBufferFull() {
        RendererWakeup wakeup = ((audio.AudioRenderer) delegate).wakeupListener;
        if (wakeup != null) {
            // Unlike onBufferEmptying, this only sets a flag on the controller and sends no
            // message.
            wakeup.controller.sleepRequested = true;
        }
    }

    @Override
    public void onTrackReleased(audio.TrackConfig config) {
        dispatch.EventDispatcher dispatcher = ((audio.AudioRenderer) delegate).eventDispatcher;
        Handler handler = dispatcher.handler;
        if (handler != null) {
            handler.post(new audio.SinkEventTask(dispatcher, config, 5));
        }
    }

    @Override
    public boolean isExplicit() {
        return true;
    }

    /**
     * Returns TIME_UNSET when the list is empty or timeUs is before the first start.
     * Example: entries [0, 5) and [10, open): timeUs 7 gives 5, timeUs 4 gives 0, timeUs 10 gives
     * 10.
     */
    @Override
    public long previousEventTime(long timeUs) {
        ArrayList entries = (ArrayList) this.delegate;
        if (!entries.isEmpty() && timeUs >= ((subtitle.TimedEntry) entries.get(0)).startTimeUs) {
            for (int index = 1; index < entries.size(); index++) {
                long startTimeUs = ((subtitle.TimedEntry) entries.get(index)).startTimeUs;
                // A time exactly on a later entry's start returns that start.
                if (timeUs == startTimeUs) {
                    return startTimeUs;
                }
                if (timeUs < startTimeUs) {
                    subtitle.TimedEntry previous = (subtitle.TimedEntry) entries.get(index - 1);
                    long endTimeUs = previous.endTimeUs;
                    // The previous entry has ended by timeUs, so its end is the latest event;
                    // otherwise that entry's start is.
                    if (endTimeUs != ExoPlayerImpl.TIME_UNSET && endTimeUs <= timeUs) {
                        return endTimeUs;
                    }
                    return previous.startTimeUs;
                }
            }
            subtitle.TimedEntry last = (subtitle.TimedEntry) com.google.common.collect.Iterables.getLast(entries);
            long endTimeUs = last.endTimeUs;
            if (endTimeUs != ExoPlayerImpl.TIME_UNSET && timeUs >= endTimeUs) {
                return endTimeUs;
            }
            return last.startTimeUs;
        }
        return ExoPlayerImpl.TIME_UNSET;
    }

    @Override
    public void onMethodCall(call.MethodCall invocation, reply.MethodResult result) {
        // Calls other than activateSystemCursor, and any call while no cursor handler is set,
        // return without using result.
        plugin.PluginState state = (plugin.PluginState) this.delegate;
        if ((replies.CursorHandler) state.handler != null) {
            String method = invocation.method;
            try {
                if (method.equals("activateSystemCursor")) {
                    String kind = (String) ((HashMap) invocation.arguments).get("kind");
                    try {
                        ((replies.CursorHandler) state.handler).activateSystemCursor(kind);
                    } catch (Exception e) {
                        // Errors from the cursor handler get their own message and stop before
                        // success is sent.
                        result.error("error", "Error when setting cursors: " + e.getMessage(), null);
                        return;
                    }
                    result.success(Boolean.TRUE);
                }
            } catch (Exception e) {
                result.error("error", "Unhandled error: " + e.getMessage(), null);
            }
        }
    }

    @Override
    public long firstSegmentNum() {
        return 0L;
    }

    @Override
    public View getChildAt(int index) {
        return ((layout.ListLayout) this.delegate).getChildAt(index);
    }

    @Override
    public int getParentStart() {
        return ((layout.ListLayout) delegate).getPaddingLeft();
    }

    @Override
    public int getChildEnd(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (layout.ItemLayoutParams) view.getLayoutParams();
        // Example: right 200, right decoration inset 4 and right margin 6 give an end of 210.
        return view.getRight() + ((layout.ItemLayoutParams) view.getLayoutParams()).decorInsets.right + layoutParams.rightMargin;
    }

    public AudioSinkBridge(Object delegate) {
        // Used for the roles whose delegate is passed in directly, such as the audio renderer,
        // layout, class loader or plugin state.
        this.delegate = delegate;
    }

    public AudioSinkBridge(String separator) {
        // The getClass call rejects a null separator before it is stored for joinTo.
        separator.getClass();
        this.delegate = separator;
    }

    /**
     * Leaves the delegate null, so only methods that do not read it work.
     */
    public AudioSinkBridge() {}

    /** As the player view's event stream handler: a listener's sink receives the view's events. */
    @Override
    public void onListen(Object args, channel.EventSink events) {
        ((app.media.PlayerPlatformView) delegate).eventSink = events;
    }

    /**
     * Clears the sink that onListen stored.
     */
    @Override
    public void onCancel(Object args) {
        ((app.media.PlayerPlatformView) delegate).eventSink = null;
    }

    /**
     * T is inferred as an unchecked type at the call site, so a checked Throwable passes through
     * without being declared; the method never returns, and its return type only lets callers
     * write throw.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
