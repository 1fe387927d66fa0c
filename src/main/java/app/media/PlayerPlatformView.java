/*
 * Embeds a media player in a Flutter platform view and drives it over two channels. The
 * constructor builds the player with a buffer policy, a bandwidth meter, ASS subtitle handling and
 * an audio sink factory. It then registers a fallback font, attaches the player to the view and
 * binds a method channel and an event channel. Commands arrive in onMethodCall, which loads media
 * with optional side-loaded subtitles and a separate audio URL, seeks, pauses, selects tracks and
 * languages, sets volume, stretch and audio delay, and reports tracks and statistics. readTracks
 * fills the shared trackMap that setTrack later reads, so track ids only resolve after a
 * readTracks call. State goes out as prop/value maps through sendEvent, and release, also reached
 * from dispose, unhooks the poller and the channels before tearing down the player and the ASS
 * handler.
 */
package app.media;

import analytics.AnalyticsCollector;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Debug;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;

import androidx.media3.ui.SubtitleView;

import ass.AssHandler;
import ass.AssHandlerOptions;

import assview.AssOverlayView;

import builders.SubtitleConfigBuilder;

import call.MethodCall;

import channel.CallHandler;
import channel.ChannelBinding;
import channel.ChannelMessenger;
import channel.EventSink;

import com.google.common.collect.ImmutableList;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import delegate.DelegatingFactory;

import events.EventAction;

import app.playback.AudioSinkBridge;
import exoplayer.BufferLoadControl;
import exoplayer.DecoderCounters;
import exoplayer.ExoPlayerImpl;
import exoplayer.ExoPlayerImplInternal;
import exoplayer.FixedSupplier;
import exoplayer.PlaybackInfo;
import exoplayer.PlayerBuilder;
import exoplayer.VolumeChangedInvoker;

import kotlin.io.FilesKt;

import httpsource.HttpDataSourceFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import live.LiveConfigurationBuilder;

import media.ClippingBuilder;
import media.ClippingProperties;
import media.Format;
import media.LanguageSelection;
import media.LiveConfiguration;
import media.LocalConfiguration;
import media.MediaItem;
import media.MediaItemBuilder;
import media.MediaLibraryInfo;
import media.MediaMetadata;
import media.MimeTypes;
import media.RequestMetadata;
import media.SubtitleConfiguration;
import media.TrackGroup;
import media.TrackGroupInfo;
import media.TrackSelectionOverride;

import mediautil.BinaryTask;
import mediautil.Checks;
import mediautil.ConditionVariable;
import mediautil.HandlerWrapper;
import mediautil.MediaUtil;
import mediautil.StringConcat;
import mediautil.UnaryTask;

import playerui.PlayerView;

import renderers.AssRenderersFactory;

import reply.MethodResult;

import source.BaseMediaSource;
import source.MediaSourceFactory;
import source.MergingMediaSource;

import kotlin.text.StringsKt;

import subtitle.AssSubtitleParserFactory;

import text.CueGroup;

import trackselection.SelectorParameters;
import trackselection.SelectorParametersBuilder;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import upstream.Allocator;
import upstream.BandwidthListenerHolder;
import upstream.BandwidthMeter;

/**
 * Flutter platform view hosting a PlayerView, controlled through a method
 * channel and reporting player state through an event channel.
 */
public final class PlayerPlatformView implements io.flutter.plugin.platform.PlatformView, CallHandler {
    /**
     * The Android view returned by getView; the player is attached to it near the end of
     * construction.
     */
    public final PlayerView playerView;
    /**
     * Shared HTTP factory; loadFile replaces its default request headers on every load, so headers
     * last only until the next load.
     */
    public final HttpDataSourceFactory httpDataSourceFactory;
    /**
     * Method channel whose calls reach onMethodCall; release sets its handler back to null.
     */
    public final ChannelBinding propsEmitter;
    /**
     * Event channel; its message handler is set at the end of the constructor and cleared in
     * release.
     */
    public final ChannelBinding eventsEmitter;
    public EventSink eventSink;
    /**
     * Handler on the main looper, used by sendEvent and to run the duration poller.
     */
    public final Handler mainHandler;
    public final ExoPlayerImpl player;
    /**
     * Maps ids of the form group:track to a pair of the track group and the track index;
     * readTracks rebuilds it and setTrack reads it.
     */
    public final HashMap trackMap;
    /**
     * Horizontal scale of the video surface view, 1.0 by default; setStretchX stores it even when
     * no surface view exists yet.
     */
    public float stretchX;
    public float stretchY;
    /**
     * Posted to mainHandler once at the end of construction and removed as the first step of
     * release.
     */
    public final ScheduledTask durationPoller;

    /**
     * Load error count and last error text; in this class they are only read, by videoStats.
     */
    public int loadErrors;
    public String lastLoadError;
    /**
     * Wall-clock time of the last loadFile call; msToFirstFrame is reset to -1 at the same moment.
     */
    public long loadStartMs;
    public long msToFirstFrame;
    /**
     * Registered on the player's analytics collector at the end of construction.
     */
    public final PlaybackStatsListener playerListener;

    /**
     * Registered on the player's listener set in the constructor and removed at the start of the
     * player teardown in release.
     */
    public final PlayerErrorListener eventListener;

    /** Renders ASS/SSA subtitles; released together with the player. */
    public final AssHandler assHandler;

    /** Audio sink factory; its sink carries the audio delay set by setAudioDelay. */
    public final AudioSinkFactory audioSinkWrapper;

    // Playback statistics reported by the videoStats call.
    public String audioDecoder;
    public String audioCodec;
    public int audioSampleRate;
    public int audioChannels;
    public String audioLang;
    public int audioFormatChanges;
    public int audioUnderruns;
    public long audioUnderrunMsTotal;
    public int audioSinkErrors;
    public String lastAudioSinkError;
    public float videoFrameRate;
    public long frameOffsetUsTotal;
    public int frameOffsetCount;
    public String videoDecoder;

    /**
     * Seek and internal discontinuity counts; videoStats reports them as stored, and nothing in
     * this class resets them between loads.
     */
    public int discontinuitiesSeek;

    public int discontinuitiesInternal;

    /**
     * Set to -1 by the constructor and by every loadFile call, so -1 in a report means no value
     * since the last load.
     */
    public long msToReady;

    /**
     * Color details of the current video, -1 until set; videoStats passes them through unchanged.
     */
    public int colorTransfer;
    public int colorSpace;
    public int bitDepth;
    public int colorRange;

    /**
     * Blocking GC count and time captured at construction, or -1 when the runtime does not report
     * them.
     */
    public long gcCountStart;
    public long gcTimeStart;

    /**
     * Accumulated bytes and milliseconds behind the throughputKbps figure in videoStats;
     * throughputMinKbps is reported as stored.
     */
    public long throughputBytes;
    public long throughputMs;
    public long throughputMinKbps;

    /**
     * Reports buffering as true only while the player's playback state equals 2; any other state
     * sends false, in the same prop/value shape as the duration and paused events.
     */
    public static final void sendBufferingEvent(PlayerPlatformView platformView) {
        Pair prop = new Pair("prop", "buffering");
        boolean buffering = platformView.player.getPlaybackState() == 2;
        Pair[] pairs = new Pair[2];
        pairs[0] = prop;
        pairs[1] = new Pair("value", Boolean.valueOf(buffering));
        platformView.sendEvent(MapsKt.mapOf(pairs));
    }

    /**
     * Sends nothing while the duration is unknown, so the receiver keeps its previous duration
     * until a real value is available.
     */
    public static final void sendDurationEvent(PlayerPlatformView platformView) {
        long duration = platformView.player.getDuration();
        // TIME_UNSET marks an unknown duration.
        if (duration != ExoPlayerImpl.TIME_UNSET) {
            Pair[] pairs = new Pair[2];
            pairs[0] = new Pair("prop", "duration");
            pairs[1] = new Pair("value", Long.valueOf(duration));
            platformView.sendEvent(MapsKt.mapOf(pairs));
        }
    }

    /**
     * The paused value is the inverse of playWhenReady, so a player that is still buffering but
     * wants to play reports paused as false.
     */
    public static final void sendPausedEvent(PlayerPlatformView platformView) {
        Pair[] pairs = new Pair[2];
        pairs[0] = new Pair("prop", "paused");
        pairs[1] = new Pair("value", Boolean.valueOf(!platformView.player.getPlayWhenReady()));
        platformView.sendEvent(MapsKt.mapOf(pairs));
    }

    /**
     * Order matters: every builder supplier is set before buildCalled is flipped, the player
     * exists before the overlay, font, listeners and channel handlers are attached, and the
     * duration poller is posted last.
     */
    public PlayerPlatformView(Context context, ChannelMessenger messenger, int viewId) throws Exception {
        this.playerView = new PlayerView(context);
        // Marker stored for every network-type key except 0 in the initial bitrate table below.
        Long unset = -9223372036854775807L;
        Context applicationContext = context.getApplicationContext();
        // Initial bitrate estimates keyed by network type.
        HashMap initialBitrates = new HashMap<>(8);
        // Key 0 starts with an estimate of 1,000,000; keys 2, 3, 4, 5, 7, 9 and 10 start with the
        // unset marker.
        initialBitrates.put(0, 1000000L);
        initialBitrates.put(2, unset);
        initialBitrates.put(3, unset);
        initialBitrates.put(4, unset);
        initialBitrates.put(5, unset);
        initialBitrates.put(10, unset);
        initialBitrates.put(9, unset);
        initialBitrates.put(7, unset);
        BandwidthMeter bandwidthMeter = new BandwidthMeter(applicationContext, initialBitrates);
        HttpDataSourceFactory httpFactory = new HttpDataSourceFactory();
        // Lets loads follow redirects that switch between http and https.
        httpFactory.allowCrossProtocolRedirects = true;
        this.httpDataSourceFactory = httpFactory;
        // Each view builds its channel names from viewId, so several player views can coexist
        // without sharing messages.
        this.propsEmitter = new ChannelBinding(messenger, Intrinsics.stringPlus("myanime/exo/", viewId), 1);
        this.eventsEmitter = new ChannelBinding(messenger, StringConcat.wrap(viewId, "myanime/exo/", "/events"), 0);
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.trackMap = new HashMap<>();
        this.stretchX = 1.0F;
        this.stretchY = 1.0F;
        this.durationPoller = new ScheduledTask(0, this);
        // Statistics start empty or at -1, and videoStats passes them through unchanged, so those
        // values in a report mean nothing has set them since construction.
        this.audioDecoder = "";
        this.audioCodec = "";
        this.audioSampleRate = -1;
        this.audioChannels = -1;
        this.audioLang = "";
        this.lastAudioSinkError = "";
        this.videoFrameRate = -1.0F;
        this.videoDecoder = "";
        this.msToFirstFrame = -1L;
        this.msToReady = -1L;
        this.colorTransfer = -1;
        this.colorSpace = -1;
        this.bitDepth = -1;
        this.colorRange = -1;
        this.gcCountStart = -1L;
        this.gcTimeStart = -1L;
        this.throughputMinKbps = -1L;
        this.lastLoadError = "";
        // Both listeners receive this view so they can update its statistic fields; they are only
        // registered after the player is built.
        this.playerListener = new PlaybackStatsListener(this);
        this.eventListener = new PlayerErrorListener(this);
        AudioSinkFactory audioSinkFactory = new AudioSinkFactory(context);
        audioSinkFactory.mode = 2;
        this.audioSinkWrapper = audioSinkFactory;
        // One AssHandler instance is shared by the subtitle parser factory, the renderers factory,
        // the overlay view and the player's listener set, and release releases it last.
        this.assHandler = new AssHandler(new AssHandlerOptions());
        // Built-in controls are hidden; playback is driven only through the method channel.
        this.playerView.setUseController(false);
        this.playerView.setResizeMode(0);
        this.playerView.setShowBuffering(0);
        PlayerBuilder playerBuilder = new PlayerBuilder(context);
        // Buffer bounds: 1 s to start, 5 s after a rebuffer, 50 s min and max.
        BufferLoadControl.assertGreaterOrEqual(1000, 0, "bufferForPlaybackMs", "0");
        BufferLoadControl.assertGreaterOrEqual(5000, 0, "bufferForPlaybackAfterRebufferMs", "0");
        BufferLoadControl.assertGreaterOrEqual(50000, 1000, "minBufferMs", "bufferForPlaybackMs");
        BufferLoadControl.assertGreaterOrEqual(50000, 5000, "minBufferMs", "bufferForPlaybackAfterRebufferMs");
        BufferLoadControl.assertGreaterOrEqual(50000, 50000, "maxBufferMs", "minBufferMs");
        Allocator allocator = new Allocator();
        BufferLoadControl loadControl = new BufferLoadControl(allocator, 5000, 67108864);
        // Each builder supplier may only be assigned while buildCalled is false, which is why
        // buildCalled is set only after all four suppliers.
        Checks.checkState(!playerBuilder.buildCalled);
        playerBuilder.loadControlSupplier = new FixedSupplier(0, loadControl);
        Checks.checkState(!playerBuilder.buildCalled);
        playerBuilder.bandwidthMeterSupplier = new FixedSupplier(1, bandwidthMeter);
        // The ASS parser factory is passed both to the extractors callback and to the media source
        // factory as its subtitle parser factory.
        AssSubtitleParserFactory subtitleParserFactory = new AssSubtitleParserFactory(assHandler);
        DelegatingFactory dataSourceFactory = new DelegatingFactory(context, httpDataSourceFactory);
        // Using the bandwidth meter as transfer listener feeds it the transfers made through this
        // data source factory.
        dataSourceFactory.transferListener = bandwidthMeter;
        TypedCallback extractorsFactory = new TypedCallback(0, subtitleParserFactory, this);
        MediaSourceFactory mediaSourceFactory = new MediaSourceFactory(dataSourceFactory, extractorsFactory);
        mediaSourceFactory.setSubtitleParserFactory(subtitleParserFactory);
        Checks.checkState(!playerBuilder.buildCalled);
        playerBuilder.mediaSourceFactorySupplier = new FixedSupplier(2, mediaSourceFactory);
        // The renderers get the same audio sink factory object that setAudioDelay later reads
        // lastSink from.
        AssRenderersFactory renderersFactory = new AssRenderersFactory(assHandler, audioSinkWrapper);
        Checks.checkState(!playerBuilder.buildCalled);
        playerBuilder.renderersFactorySupplier = new FixedSupplier(3, renderersFactory);
        Checks.checkState(!playerBuilder.buildCalled);
        playerBuilder.buildCalled = true;
        this.player = new ExoPlayerImpl(playerBuilder);

        // getSubtitleView can return null; in that case no ASS overlay view is added.
        SubtitleView subtitleView = playerView.getSubtitleView();
        if (subtitleView != null) {
            subtitleView.addView(new AssOverlayView(Objects.requireNonNull(subtitleView.getContext()), assHandler));
        }
        player.listeners.add(assHandler);
        new Handler(player.applicationLooper);
        // Register the first usable system font as the ASS fallback font.
        Iterator fontPaths = ArraysKt.asList(new String[]{"/system/fonts/Roboto-Regular.ttf",
                "/system/fonts/NotoSans-Regular.ttf", "/system/fonts/DroidSans.ttf",
                "/system/fonts/DroidSansFallback.ttf"}).iterator();
        // Paths are tried in order: a missing or empty file moves on, a read failure is logged and
        // moves on, and the first successful registration breaks out, so at most one font is
        // added.
        while (true) {
            if (!fontPaths.hasNext()) {
                Log.w("AmberAss", "no fallback font found; unresolvable ASS fonts will still render blank");
                break;
            }
            String fontPath = (String) fontPaths.next();
            try {
                File file = new File(fontPath);
                // File.length() returns 0 for a file it cannot read, so that case is skipped along
                // with missing files.
                if (!file.isFile() || file.length() <= 0L) {
                    continue;
                }
                assHandler.addFont(file.getName(), FilesKt.readBytes(file));
                Log.i("AmberAss", "fallback font registered: " + file.getName() + " (" + file.length() + " bytes)");
            } catch (Throwable t) {
                Log.w("AmberAss", "fallback font failed for " + fontPath + ": " + t.getClass().getSimpleName());
                continue;
            }
            break;
        }
        // Baselines for the blocking GC count and time; videoStats reports the growth from these,
        // or -1 when either reading is unavailable.
        this.gcCountStart = readRuntimeStat("art.gc.blocking-gc-count");
        this.gcTimeStart = readRuntimeStat("art.gc.blocking-gc-time");
        // Within this class only blackout detaches the player from the view, and no command
        // attaches it again.
        this.playerView.setPlayer(this.player);
        this.player.listeners.add(this.eventListener);
        this.player.analyticsCollector.listeners.add(this.playerListener);
        // From here method-channel calls reach onMethodCall.
        this.propsEmitter.setMethodCallHandler(this);
        ChannelBinding events = this.eventsEmitter;
        // The event channel's message handler wraps an AudioSinkBridge for this view; release
        // removes it by setting null for the same channel name.
        events.messenger.setMessageHandler(events.name, new DelegatingFactory(events, new AudioSinkBridge(this)));
        this.mainHandler.post(this.durationPoller);
    }

    @Override
    public final View getView() {
        return playerView;
    }

    @Override
    public final void dispose() {
        // Platform teardown and a direct release call take the same path.
        release();
    }

    /** Reads an ART runtime statistic as a number, or -1 if unavailable. */
    public static long readRuntimeStat(String name) {
        // Any failure, including a runtime without the statistic, falls through to -1, and so does
        // a non-numeric string: "123" gives 123 while "12ms" gives -1.
        try {
            String runtimeStat = Debug.getRuntimeStat(name);
            if (runtimeStat != null) {
                Long value = StringsKt.toLongOrNull(runtimeStat);
                if (value != null) {
                    return value;
                }
            }
        } catch (Throwable t) {
            // Statistic not available on this runtime.
        }
        return -1L;
    }

    /**
     * Tears down in a fixed order: it stops the poller and unhooks both channels first, then
     * releases the player's managers and playback thread, resets its playback info, frees its
     * owned surface and finally releases the ASS handler.
     */
    public final void release() {
        mainHandler.removeCallbacks(durationPoller);
        propsEmitter.setMethodCallHandler(null);
        ChannelBinding events = eventsEmitter;
        events.messenger.setMessageHandler(events.name, null);
        this.player.removeListener(eventListener);
        // Logs the player's identity hash, device info and registered module list, the list read
        // under the MediaLibraryInfo class lock.
        StringBuilder builder = new StringBuilder("Release ").append(Integer.toHexString(System.identityHashCode(player)))
                .append(" [AndroidXMedia3/1.8.0] [").append(MediaUtil.DEVICE_DEBUG_INFO).append("] [");
        String modules;
        synchronized (MediaLibraryInfo.class) {
            modules = MediaLibraryInfo.registeredModulesString;
        }
        Checks.logInfo("ExoPlayerImpl", builder.append(modules).append("]").toString());
        player.verifyApplicationThread();
        player.streamVolumeManager.release();
        player.wakeLockManager.setStayAwake(false);
        player.wifiLockManager.setStayAwake(false);
        ExoPlayerImplInternal internalPlayer = player.internalPlayer;
        boolean released;
        // Only a live, not yet released internal player is asked to release: message 7 carries a
        // condition variable, and the call waits at most releaseTimeoutMs for it. An already
        // released player or a dead playback thread counts as released, so a second release does
        // not wait.
        if (!internalPlayer.released && internalPlayer.playbackLooper.getThread().isAlive()) {
            internalPlayer.released = true;
            ConditionVariable processedCondition = new ConditionVariable(internalPlayer.clock);
            internalPlayer.handler.obtainMessage(7, processedCondition).sendToTarget();
            released = processedCondition.blockUninterruptible(internalPlayer.releaseTimeoutMs);
        } else {
            released = true;
        }
        // On a timeout, listeners get event 10 built from EventAction(15) before the listener set
        // is released, which is why the listener release comes after this step.
        if (!released) {
            player.listeners.sendEvent(10, new EventAction(15));
        }
        player.listeners.release();
        // Pending playback-info updates are dropped so none run after release.
        player.playbackInfoUpdateHandler.handler.removeCallbacksAndMessages(null);
        AnalyticsCollector analyticsCollector = player.analyticsCollector;
        CopyOnWriteArrayList<BandwidthListenerHolder> bandwidthListeners = player.bandwidthMeter.eventDispatcher.listeners;
        // Removing entries while iterating works because a CopyOnWriteArrayList iterator walks a
        // snapshot; each holder for the analytics collector is marked released before removal.
        for (BandwidthListenerHolder holder : bandwidthListeners) {
            if (holder.listener == analyticsCollector) {
                holder.released = true;
                bandwidthListeners.remove(holder);
            }
        }
        PlaybackInfo playbackInfo = player.playbackInfo;
        // A player sleeping for offload gets its position re-estimated first, so the masked state
        // below starts from a current position.
        if (playbackInfo.sleepingForOffload) {
            player.playbackInfo = playbackInfo.copyWithEstimatedPosition();
        }
        // State is masked with 1, the loading period is set to the current period, and the
        // buffered position is pulled back to the play position with zero total buffered duration.
        PlaybackInfo idleInfo = ExoPlayerImpl.maskPlaybackState(player.playbackInfo, 1);
        player.playbackInfo = idleInfo;
        PlaybackInfo loadingInfo = idleInfo.copyWithLoadingMediaPeriodId(idleInfo.periodId);
        player.playbackInfo = loadingInfo;
        loadingInfo.bufferedPositionUs = loadingInfo.positionUs;
        player.playbackInfo.totalBufferedDurationUs = 0L;
        HandlerWrapper collectorHandler = analyticsCollector.handler;
        Checks.checkNotNull(collectorHandler);
        // Analytics teardown is posted to the collector's own handler, not run here; checkNotNull
        // stops first if that handler was never set.
        collectorHandler.post(new UnaryTask(8, analyticsCollector));
        // Surface callbacks go before the owned surface is released, and the field is nulled so
        // that surface is not released twice.
        player.removeSurfaceCallbacks();
        Surface surface = player.ownedSurface;
        if (surface != null) {
            surface.release();
            player.ownedSurface = null;
        }
        // Clears the current subtitle cues to the empty group.
        player.currentCueGroup = CueGroup.EMPTY_TIME_ZERO;
        // Shut down the subtitle renderer; a failure is only logged.
        try {
            assHandler.release();
        } catch (Throwable t) {
            Log.w("AmberAss", "assHandler.release() failed: " + t.getClass().getSimpleName());
        }
    }

    /**
     * Maps are handed to mainHandler rather than sent directly, so they are processed on the main
     * looper whichever thread calls this.
     */
    public final void sendEvent(Map map) {
        mainHandler.post(new BinaryTask(6, this, map));
    }

    @Override
    public final void onMethodCall(MethodCall call, MethodResult result) {
        switch (call.method) {
            case "blackout": {
                // Pauses and detaches the player from the view without releasing the player or
                // clearing its media.
                player.verifyApplicationThread();
                player.updatePlayWhenReady(1, false);
                playerView.setPlayer(null);
                result.success(null);
                return;
            }
            case "seekBy": {
                // Offset uses the same units as getCurrentPosition and is clamped below at zero:
                // position 3000 with offset -5000 seeks to 0, with +5000 to 8000. No upper bound
                // is applied here.
                long offsetMs = ((Number) call.arguments).longValue();
                player.seekTo(Math.max(0L, player.getCurrentPosition() + offsetMs));
                result.success(null);
                return;
            }
            case "seekTo": {
                player.seekTo(((Number) call.arguments).longValue());
                result.success(null);
                return;
            }
            case "setStretchX": {
                // The scale is applied at once only when getVideoSurfaceView returns a view.
                stretchX = ((Number) call.arguments).floatValue();
                View videoSurfaceView = playerView.getVideoSurfaceView();
                if (videoSurfaceView != null) {
                    videoSurfaceView.setScaleX(stretchX);
                }
                result.success(null);
                return;
            }
            case "setStretchY": {
                // Same as setStretchX, for the vertical scale.
                stretchY = ((Number) call.arguments).floatValue();
                View videoSurfaceView = playerView.getVideoSurfaceView();

                if (videoSurfaceView != null) {
                    videoSurfaceView.setScaleY(stretchY);
                }
                result.success(null);
                return;
            }
            case "readTracks": {
                // trackMap is rebuilt on every call, so ids from an earlier list stop resolving in
                // setTrack once a new list has been read.
                trackMap.clear();
                ArrayList list = new ArrayList<>();
                Iterator it = player.getCurrentTracks().groups.listIterator(0);
                // groupIndex counts every group, other ones included, so an id reflects the
                // group's position: with groups video, text, audio, the audio track at index 1 has
                // id 2:1.
                int groupIndex = 0;
                while (it.hasNext()) {
                    TrackGroupInfo group = (TrackGroupInfo) it.next();
                    String trackType;
                    switch (group.mediaTrackGroup.type) {
                        case 1:
                            trackType = "audio";
                            break;
                        case 2:
                            trackType = "video";
                            break;
                        case 3:
                            trackType = "sub";
                            break;
                        default:
                            trackType = "other";
                            break;
                    }
                    if (trackType.equals("other")) {
                        groupIndex++;
                    } else {
                        int trackCount = group.length;
                        for (int trackIndex = 0; trackIndex < trackCount; trackIndex++) {
                            // Unsupported tracks are left out of both the list and the map, but
                            // trackIndex still advances, so ids can skip, e.g. 1:0 then 1:2.
                            if (group.isTrackSupported(trackIndex)) {
                                Format format = group.getTrackFormat(trackIndex);
                                String trackId = groupIndex + ":" + trackIndex;

                                trackMap.put(trackId, new Pair(group, Integer.valueOf(trackIndex)));
                                String codec = format.codecs;
                                // Codec falls back to the sample MIME type when codecs is null; if
                                // both are null, null goes out as the codec.
                                if (codec == null) {
                                    codec = format.sampleMimeType;
                                }
                                // A width or height of -1 becomes null, so the caller sees a
                                // missing value instead of -1.
                                Integer width = format.width != -1 ? Integer.valueOf(format.width) : null;
                                Integer height = format.height != -1 ? Integer.valueOf(format.height) : null;

                                // selected comes from the group's trackSelected array at the same
                                // index.
                                list.add(MapsKt.mapOf(new Pair[]{new Pair("id", trackId), new Pair("type", trackType), new Pair("lang", format.language), new Pair("title", format.label), new Pair("codec", codec), new Pair("w", width), new Pair("h", height), new Pair("selected", Boolean.valueOf(group.trackSelected[trackIndex]))}));
                            }
                        }

                        groupIndex++;
                    }
                }
                result.success(list);
                return;
            }
            case "setPaused": {
                // The argument means paused, so playWhenReady is its inverse: true pauses, false
                // plays.
                boolean playWhenReady = !((Boolean) call.arguments).booleanValue();
                player.verifyApplicationThread();
                player.updatePlayWhenReady(1, playWhenReady);
                result.success(null);
                return;
            }
            case "setPreferredLanguages": {
                Collection audioLanguages = (List) call.argument("audio");
                // Missing lists count as empty.
                if (audioLanguages == null) {

                    audioLanguages = CollectionsKt.emptyList();
                }
                Collection subLanguages = (List) call.argument("sub");
                if (subLanguages == null) {

                    subLanguages = CollectionsKt.emptyList();
                }
                Boolean subOff = (Boolean) call.argument("subOff");
                // A missing subOff leaves subtitles enabled.
                boolean subtitlesOff = subOff != null ? subOff.booleanValue() : false;
                SelectorParametersBuilder builder = new SelectorParametersBuilder(player.getTrackSelectionParameters());
                // The builder starts from the current parameters, so an empty audio list keeps the
                // previous audio preference.
                if (!audioLanguages.isEmpty()) {
                    String[] audioArray = (String[]) audioLanguages.toArray(new String[0]);

                    builder.preferredAudioLanguages = LanguageSelection.normalizeLanguageCodes(Arrays.copyOf(audioArray, audioArray.length));
                }
                // Text type 3 is switched on or off on every call, and subtitle languages are
                // applied only when subtitles stay on and at least one language is given; with
                // subOff true any sub list is ignored.
                builder.setTrackTypeDisabled(3, subtitlesOff);
                if (!subtitlesOff && !subLanguages.isEmpty()) {
                    String[] subArray = (String[]) subLanguages.toArray(new String[0]);

                    builder.setPreferredTextLanguages(Arrays.copyOf(subArray, subArray.length));
                }
                player.setTrackSelectionParameters(new SelectorParameters(builder));
                result.success(null);
                return;
            }
            case "setVolume": {
                float requested = ((Number) call.arguments).floatValue();
                player.verifyApplicationThread();
                // Requests are clamped to 0..1, e.g. 1.5 becomes 1.0 and -0.2 becomes 0.0. Only a
                // changed value goes to the internal player as message 32 and to listeners as
                // event 22.
                float volume = MediaUtil.constrainValue(requested, 0.0F, 1.0F);

                if (player.volume != volume) {
                    player.volume = volume;
                    player.internalPlayer.handler.obtainMessage(32, Float.valueOf(volume)).sendToTarget();
                    player.listeners.sendEvent(22, new VolumeChangedInvoker(volume));
                }
                result.success(null);
                return;
            }
            case "setTrack": {
                String type = (String) Objects.requireNonNull(call.argument("type"));
                String id = (String) Objects.requireNonNull(call.argument("id"));

                int rendererType;
                // Any other type string answers success without changing anything.
                switch (type) {
                    case "audio":
                        rendererType = 1;
                        break;
                    case "sub":
                        rendererType = 3;
                        break;
                    case "video":
                        rendererType = 2;
                        break;
                    default:
                        result.success(null);
                        return;
                }
                SelectorParametersBuilder builder = new SelectorParametersBuilder(player.getTrackSelectionParameters());
                // Overrides of this renderer type are cleared first, so at most one override of
                // this type is left after the call.
                builder.clearOverridesOfType(rendererType);
                // The id no disables the whole type instead of choosing a track.
                if (id.equals("no")) {

                    builder.setTrackTypeDisabled(rendererType, true);
                } else {
                    builder.setTrackTypeDisabled(rendererType, false);
                    // An id not found in trackMap, e.g. one from before the latest readTracks,
                    // only re-enables the type and leaves no override for it.
                    Pair entry = (Pair) trackMap.get(id);
                    if (entry != null) {
                        TrackGroup trackGroup = ((TrackGroupInfo) entry.getFirst()).mediaTrackGroup;
                        ImmutableList trackIndices = ImmutableList.of(((Number) entry.getSecond()).intValue());
                        builder.addOverride(new TrackSelectionOverride(trackGroup, trackIndices));
                    }
                }
                player.setTrackSelectionParameters(builder.build());
                result.success(null);
                return;
            }
            case "loadFile": {
                // Timing values reset before loading starts, so a report shows -1 for them until
                // this load sets them.
                loadStartMs = System.currentTimeMillis();
                msToFirstFrame = -1L;
                msToReady = -1L;
                String url = (String) Objects.requireNonNull(call.argument("url"));
                Map headers = (Map) call.argument("headers");
                // An absent or empty map clears the request properties of the previous load.
                httpDataSourceFactory.setDefaultRequestProperties(headers != null ? headers : Collections.EMPTY_MAP);
                List subtitles = (List) call.argument("subtitles");
                MediaItemBuilder itemBuilder = new MediaItemBuilder();
                itemBuilder.uri = Uri.parse(url);
                // Each subtitle entry needs a url, and entries without one are dropped. Every kept
                // entry is declared text/vtt whatever the file holds, with lang and label copied
                // when present.
                if (subtitles != null && !subtitles.isEmpty()) {
                    ArrayList subtitleConfigs = new ArrayList<>();
                    for (Map subtitle : (List<Map>) subtitles) {
                        String subtitleUrl = (String) subtitle.get("url");
                        SubtitleConfiguration configuration;
                        if (subtitleUrl == null) {
                            configuration = null;
                        } else {
                            SubtitleConfigBuilder subtitleBuilder = new SubtitleConfigBuilder(13, false);
                            subtitleBuilder.uri = Uri.parse(subtitleUrl);
                            subtitleBuilder.mimeType = MimeTypes.normalizeMimeType("text/vtt");
                            subtitleBuilder.language = (String) subtitle.get("lang");
                            subtitleBuilder.label = (String) subtitle.get("label");
                            configuration = new SubtitleConfiguration(subtitleBuilder);
                        }
                        if (configuration != null) {
                            subtitleConfigs.add(configuration);
                        }
                    }
                    itemBuilder.subtitleConfigurations = ImmutableList.copyOf(subtitleConfigs);
                }
                // With a separate audio URL, video and audio are merged into one source.
                String audioUrl = (String) call.argument("audioUrl");
                if (audioUrl != null && audioUrl.length() != 0) {
                    // The merged path builds both sources with a new factory over
                    // httpDataSourceFactory, not with the player's mediaSourceFactory that the
                    // constructor built with the DelegatingFactory and the extractors callback.
                    MediaSourceFactory sourceFactory = new MediaSourceFactory(httpDataSourceFactory);
                    BaseMediaSource videoSource = sourceFactory.createMediaSource(itemBuilder.build());
                    ClippingBuilder clippingBuilder = new ClippingBuilder();
                    List streamKeys = Collections.EMPTY_LIST;
                    ImmutableList noSubtitles = ImmutableList.of();
                    LiveConfigurationBuilder liveBuilder = new LiveConfigurationBuilder();
                    RequestMetadata requestMetadata = RequestMetadata.EMPTY;
                    Uri audioUri = Uri.parse(audioUrl);
                    // The audio item carries only the audio URI, with no MIME type, stream keys or
                    // subtitles.
                    LocalConfiguration audioConfiguration = audioUri != null ? new LocalConfiguration(audioUri, null, null, streamKeys, noSubtitles, ExoPlayerImpl.TIME_UNSET) : null;
                    BaseMediaSource[] sources = new BaseMediaSource[2];
                    sources[0] = videoSource;
                    ClippingProperties clippingProperties = new ClippingProperties(clippingBuilder);
                    LiveConfiguration liveConfiguration = new LiveConfiguration(liveBuilder);
                    MediaMetadata metadata = MediaMetadata.EMPTY;
                    sources[1] = sourceFactory.createMediaSource(new MediaItem("", clippingProperties, audioConfiguration, liveConfiguration, metadata, requestMetadata));
                    // Video and audio sources are combined into one merging source and set as the
                    // player's only source.
                    MergingMediaSource mergingSource = new MergingMediaSource(true, true, sources);
                    player.verifyApplicationThread();
                    List mediaSources = Collections.singletonList(mergingSource);
                    player.verifyApplicationThread();
                    player.setMediaSources(mediaSources);
                } else {
                    // Without an audio URL, the single item goes through the player's own
                    // mediaSourceFactory, the one given the ASS subtitle parser factory in the
                    // constructor.
                    MediaItem mediaItem = itemBuilder.build();
                    ImmutableList items = ImmutableList.of(mediaItem);
                    player.verifyApplicationThread();
                    ArrayList mediaSources = new ArrayList<>();
                    for (int index = 0; index < items.size(); index++) {
                        mediaSources.add(player.mediaSourceFactory.createMediaSource((MediaItem) items.get(index)));
                    }
                    player.setMediaSources(mediaSources);
                }
                // prepare and then playWhenReady true, so every load starts playing, even if the
                // player was paused before.
                player.prepare();
                player.verifyApplicationThread();
                player.updatePlayWhenReady(1, true);
                result.success(null);
                return;
            }
            case "setAudioDelay": {
                // lastSink stays null until the factory has created a sink, so a delay sent
                // earlier is dropped while still answering success. For example, 250 is stored as
                // 250000.
                ForwardingAudioSink sink = audioSinkWrapper.lastSink;
                if (sink != null) {
                    // Delay arrives in milliseconds; the sink works in microseconds.
                    sink.positionOffset = ((Number) call.arguments).longValue() * 1000L;
                }
                result.success(null);
                return;
            }
            case "videoStats": {
                player.verifyApplicationThread();
                DecoderCounters counters = player.videoDecoderCounters;

                // displayHdr is ? when the query throws, empty when the display reports no
                // capabilities or no types, and otherwise the supported HDR type codes joined with
                // commas.
                String displayHdr = "?";
                try {
                    Object systemService = playerView.getContext().getSystemService("window");
                    Display.HdrCapabilities hdrCapabilities = ((WindowManager) systemService).getDefaultDisplay().getHdrCapabilities();
                    if (hdrCapabilities != null) {
                        int[] supportedHdrTypes = hdrCapabilities.getSupportedHdrTypes();
                        if (supportedHdrTypes != null) {
                            displayHdr = CollectionsKt.joinToString(ArraysKt.asList(supportedHdrTypes), ",", "", "", -1, "...", null);
                        } else {
                            displayHdr = "";
                        }
                    } else {
                        displayHdr = "";
                    }
                } catch (Throwable t) {
                    // HDR capabilities unavailable; reported as "?".
                }

                // videoFormat is read three times, each after its own thread check; a null format
                // gives an empty codec and -1 for height and bitrate.
                player.verifyApplicationThread();
                Format codecFormat = player.videoFormat;
                String videoCodec;
                if (codecFormat == null || (videoCodec = codecFormat.sampleMimeType) == null) {
                    videoCodec = "";
                }
                player.verifyApplicationThread();
                Format heightFormat = player.videoFormat;
                int videoHeight = heightFormat != null ? heightFormat.height : -1;
                player.verifyApplicationThread();
                Format bitrateFormat = player.videoFormat;
                int videoBitrate = bitrateFormat != null ? bitrateFormat.bitrate : -1;

                long gcCountBase = gcCountStart;
                long gcCountNow;
                long gcBlockingCount;
                // GC growth since construction: a baseline of 40 and a current count of 47 report
                // 7, while a missing baseline or current reading reports -1.
                if (gcCountBase >= 0L && (gcCountNow = readRuntimeStat("art.gc.blocking-gc-count")) >= 0L) {
                    gcBlockingCount = gcCountNow - gcCountBase;
                } else {
                    gcBlockingCount = -1L;
                }
                long gcTimeBase = gcTimeStart;
                long gcTimeNow;
                long gcBlockingMs;
                if (gcTimeBase >= 0L && (gcTimeNow = readRuntimeStat("art.gc.blocking-gc-time")) >= 0L) {
                    gcBlockingMs = gcTimeNow - gcTimeBase;
                } else {
                    gcBlockingMs = -1L;
                }

                double refreshRateHz;
                try {
                    Object systemService = playerView.getContext().getSystemService("window");
                    // Refresh rate is rounded to three decimals: 59.9400024 becomes 59.94, and any
                    // failure reports -1.0.
                    refreshRateHz = Math.round(((WindowManager) systemService).getDefaultDisplay().getRefreshRate() * 1000.0) / 1000.0;
                } catch (Throwable t) {
                    refreshRateHz = -1.0;
                }

                long elapsedMs = throughputMs;
                long bytes;
                long throughputKbps;
                // Bytes times 8 over milliseconds gives kilobits per second, with the multiply
                // first so integer division loses less: 5,000,000 bytes over 4,000 ms is 10,000
                // kbps. No bytes or no elapsed time reports -1.
                if (elapsedMs > 0L && (bytes = throughputBytes) > 0L) {
                    throughputKbps = 8 * bytes / elapsedMs;
                } else {
                    throughputKbps = -1L;
                }

                // Heap values shift right by 20 bits to whole megabytes, rounding down, so
                // 268,435,456 bytes gives 256; missing decoder counters give -1 for the frame
                // counts. Other stored statistics are reported as they are, and only the two
                // timing values are cleared by loadFile.
                Map stats = MapsKt.mapOf(new Pair[]{new Pair("droppedFrames", counters != null ? Integer.valueOf(counters.droppedBufferCount) : Integer.valueOf(-1)), new Pair("renderedFrames", counters != null ? Integer.valueOf(counters.renderedOutputBufferCount) : Integer.valueOf(-1)), new Pair("heapMaxMb", Long.valueOf(Runtime.getRuntime().maxMemory() >> 20)), new Pair("heapUsedMb", Long.valueOf((Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) >> 20)), new Pair("videoDecoder", videoDecoder), new Pair("msToFirstFrame", Long.valueOf(msToFirstFrame)), new Pair("msToReady", Long.valueOf(msToReady)), new Pair("colorTransfer", Integer.valueOf(colorTransfer)), new Pair("colorSpace", Integer.valueOf(colorSpace)), new Pair("bitDepth", Integer.valueOf(bitDepth)), new Pair("colorRange", Integer.valueOf(colorRange)), new Pair("displayHdr", displayHdr), new Pair("sdkInt", Integer.valueOf(Build.VERSION.SDK_INT)), new Pair("maxConsecutiveDropped", counters != null ? Integer.valueOf(counters.maxConsecutiveDroppedBufferCount) : Integer.valueOf(-1)), new Pair("videoCodec", videoCodec), new Pair("videoHeight", Integer.valueOf(videoHeight)), new Pair("videoBitrate", Integer.valueOf(videoBitrate)), new Pair("audioDecoder", audioDecoder), new Pair("audioCodec", audioCodec), new Pair("audioSampleRate", Integer.valueOf(audioSampleRate)), new Pair("audioChannels", Integer.valueOf(audioChannels)), new Pair("audioLang", audioLang), new Pair("audioFormatChanges", Integer.valueOf(audioFormatChanges)), new Pair("audioUnderruns", Integer.valueOf(audioUnderruns)), new Pair("audioUnderrunMsTotal", Long.valueOf(audioUnderrunMsTotal)), new Pair("audioSinkErrors", Integer.valueOf(audioSinkErrors)), new Pair("lastAudioSinkError", lastAudioSinkError), new Pair("videoFrameRate", Float.valueOf(videoFrameRate)), new Pair("frameOffsetUsTotal", Long.valueOf(frameOffsetUsTotal)), new Pair("frameOffsetCount", Integer.valueOf(frameOffsetCount)), new Pair("gcBlockingCount", Long.valueOf(gcBlockingCount)), new Pair("gcBlockingMs", Long.valueOf(gcBlockingMs)), new Pair("displayRefreshHz", Double.valueOf(refreshRateHz)), new Pair("throughputKbps", Long.valueOf(throughputKbps)), new Pair("throughputMinKbps", Long.valueOf(throughputMinKbps)), new Pair("loadErrors", Integer.valueOf(loadErrors)), new Pair("lastLoadError", lastLoadError), new Pair("discontinuitiesSeek", Integer.valueOf(discontinuitiesSeek)), new Pair("discontinuitiesInternal", Integer.valueOf(discontinuitiesInternal))});

                result.success(stats);
                return;
            }
            default:
                break;
        }
        // Reached only for method names that no case matches.
        result.notImplemented();
    }
}
