// Stand-in for Media3's ExoPlayerImpl. No decoding: the player keeps its state on the application thread, has
// the playback thread prepare and load its source, selects tracks by its parameters, and tells its listeners and
// analytics listeners on the application looper. The position runs with the clock while playing, read through
// the audio sink.
package exoplayer;

import android.content.Context;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.google.common.collect.ImmutableList;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import media.Format;
import media.TrackGroup;
import media.TrackGroupInfo;
import media.Tracks;

import source.BaseMediaSource;
import source.MediaSourceFactory;

import text.CueGroup;

import trackselection.SelectorParameters;

import upstream.BandwidthMeter;

public final class ExoPlayerImpl implements media.Player {
    public static final long TIME_UNSET = -9223372036854775807L;
    public final Context context;
    public final Looper applicationLooper = Looper.getMainLooper();
    public final ListenerSet listeners = new ListenerSet(applicationLooper);
    public final analytics.AnalyticsCollector analyticsCollector = new analytics.AnalyticsCollector(applicationLooper);
    public final mediautil.HandlerWrapper playbackInfoUpdateHandler = new mediautil.HandlerWrapper(applicationLooper, null);
    public final StreamVolumeManager streamVolumeManager = new StreamVolumeManager();
    public final WakeLockManager wakeLockManager = new WakeLockManager();
    public final WakeLockManager wifiLockManager = new WakeLockManager();
    public final BufferLoadControl loadControl;
    public final BandwidthMeter bandwidthMeter;
    public final MediaSourceFactory mediaSourceFactory;
    public final audio.AudioSink audioSink;
    public final ExoPlayerImplInternal internalPlayer;
    public PlaybackInfo playbackInfo = new PlaybackInfo();
    public Surface ownedSurface;
    public CueGroup currentCueGroup = CueGroup.EMPTY_TIME_ZERO;
    public DecoderCounters videoDecoderCounters;
    public Format videoFormat;
    public Format audioFormat;
    public float volume = 1f;
    public SelectorParameters trackSelectionParameters = SelectorParameters.DEFAULT;
    public List mediaSources = new ArrayList();
    public TrackGroup[] trackGroups = new TrackGroup[0];
    public Tracks currentTracks = Tracks.EMPTY;
    public long durationUs = TIME_UNSET;
    public long positionBaseMs;
    public int generation;
    private final Runnable endCheck = this::checkEnded;

    public ExoPlayerImpl(PlayerBuilder builder) {
        this.context = builder.context;
        this.loadControl = (BufferLoadControl) builder.loadControlSupplier.get();
        this.bandwidthMeter = (BandwidthMeter) builder.bandwidthMeterSupplier.get();
        this.mediaSourceFactory = (MediaSourceFactory) builder.mediaSourceFactorySupplier.get();
        this.audioSink = ((RenderersFactory) builder.renderersFactorySupplier.get()).createAudioSink(context);
        this.internalPlayer = new ExoPlayerImplInternal(this);
        analyticsCollector.player = this;
        bandwidthMeter.addEventListener(new Handler(applicationLooper), analyticsCollector);
    }

    public void verifyApplicationThread() {
        if (Looper.myLooper() != applicationLooper) {
            throw new IllegalStateException("Player is accessed on the wrong thread.");
        }
    }

    /**
     * These getters skip verifyApplicationThread, which Media3's player calls in getPlaybackState,
     * getCurrentPosition and the like, so here they answer on any thread.
     */
    @Override
    public int getPlaybackState() {
        return playbackInfo.playbackState;
    }

    public boolean getPlayWhenReady() {
        return playbackInfo.playWhenReady;
    }

    public long getDuration() {
        return durationUs == TIME_UNSET ? TIME_UNSET : durationUs / 1000;
    }

    @Override
    public long getCurrentPosition() {
        // The position is the seek base plus the sink's played time, capped at the duration,
        // rather than Media3's period position: a 2000 ms base plus 1,500,000 µs played gives
        // 3500, cut to 3000 for a 3,000,000 µs duration.
        long position = positionBaseMs + audioSink.getCurrentPositionUs(false) / 1000;
        return durationUs == TIME_UNSET ? position : Math.min(position, durationUs / 1000);
    }

    public Tracks getCurrentTracks() {
        return currentTracks;
    }

    public SelectorParameters getTrackSelectionParameters() {
        return trackSelectionParameters;
    }

    public void setTrackSelectionParameters(SelectorParameters parameters) {
        verifyApplicationThread();
        trackSelectionParameters = parameters;
        selectTracks();
    }

    public void removeListener(Object listener) {
        listeners.remove(listener);
    }

    /**
     * Does nothing; Media3's player detaches its SurfaceHolder callback and TextureView listener
     * here.
     */
    public void removeSurfaceCallbacks() {}

    public void setMediaSources(List sources) {
        verifyApplicationThread();
        mediaSources = new ArrayList(sources);
        if (getPlaybackState() != 1) prepareSources();
    }

    public void prepare() {
        verifyApplicationThread();
        if (getPlaybackState() == 1) prepareSources();
    }

    /** Has the playback thread prepare the sources from the start; an empty list leaves the player idle. */
    private void prepareSources() {
        // An empty list stays idle (1), where Media3's prepare of an empty playlist goes to ended.
        if (mediaSources.isEmpty()) {
            setPlaybackState(1);
            return;
        }
        trackGroups = new TrackGroup[0];
        durationUs = TIME_UNSET;
        positionBaseMs = 0;
        audioSink.flush();
        setPlaybackState(2);
        generation++;
        android.os.Message message = internalPlayer.handler.obtainMessage(ExoPlayerImplInternal.MSG_PREPARE, new ArrayList(mediaSources));
        message.arg1 = generation;
        message.sendToTarget();
    }

    public void seekTo(long positionMs) {
        verifyApplicationThread();
        media.PositionInfo oldPosition = new media.PositionInfo(getCurrentPosition());
        positionBaseMs = Math.max(0, positionMs);
        audioSink.flush();
        media.PositionInfo newPosition = new media.PositionInfo(getCurrentPosition());
        analytics.EventTime time = analyticsCollector.eventTime();
        analyticsCollector.send(11, l -> ((analytics.AnalyticsListener) l).onPositionDiscontinuity(1, time, oldPosition, newPosition));
        // Ended goes straight to ready (3) and ready stays ready, where Media3 shows buffering
        // after a seek from either state.
        if (getPlaybackState() == 4) setPlaybackState(3); else scheduleEndCheck();
    }

    public void updatePlayWhenReady(int reason, boolean playWhenReady) {
        if (playbackInfo.playWhenReady == playWhenReady) return;
        boolean wasPlaying = isPlaying();
        playbackInfo.playWhenReady = playWhenReady;
        listeners.sendEvent(5, l -> ((media.PlayerListener) l).onPlayWhenReadyChanged(reason, playWhenReady));
        updatePlaying(wasPlaying);
    }

    public boolean isPlaying() {
        return getPlaybackState() == 3 && playbackInfo.playWhenReady;
    }

    public static PlaybackInfo maskPlaybackState(PlaybackInfo info, int state) {
        PlaybackInfo masked = info.copy();
        masked.playbackState = state;
        return masked;
    }

    /** On the application thread, once the playback thread has prepared the source. */
    public void onPrepared(int generation, source.TrackGroupArray groups, long durationUs) {
        if (generation != this.generation || getPlaybackState() != 2) return;
        trackGroups = groups.groups;
        this.durationUs = durationUs;
        selectTracks();
        setPlaybackState(3);
    }

    /** On the application thread: a load that failed is a load error and a player error; the player goes idle. */
    public void onLoadError(int generation, BaseMediaSource source, IOException error) {
        if (generation != this.generation) return;
        android.net.Uri uri = source instanceof source.ProgressiveMediaSource ? ((source.ProgressiveMediaSource) source).uri() : null;
        analytics.EventTime time = analyticsCollector.eventTime();
        source.LoadEventInfo load = new source.LoadEventInfo(uri, 0);
        source.MediaLoadData data = new source.MediaLoadData(1, -1);
        analyticsCollector.send(1003, l -> ((analytics.AnalyticsListener) l).onLoadError(time, load, data, error, false));
        int code = error instanceof FileNotFoundException ? 2005
                : error instanceof httpsource.InvalidResponseCodeException ? 2004
                : error instanceof ConnectException || error instanceof UnknownHostException
                        || error instanceof SocketTimeoutException ? 2001
                : 2000;
        media.PlaybackException playbackError = new media.PlaybackException("Source error", error, code);
        listeners.sendEvent(10, l -> ((media.PlayerListener) l).onPlayerError(playbackError));
        setPlaybackState(1);
    }

    private void setPlaybackState(int state) {
        if (playbackInfo.playbackState == state) return;
        boolean wasPlaying = isPlaying();
        playbackInfo.playbackState = state;
        listeners.sendEvent(4, l -> ((media.PlayerListener) l).onPlaybackStateChanged(state));
        updatePlaying(wasPlaying);
    }

    private void updatePlaying(boolean wasPlaying) {
        boolean playing = isPlaying();
        if (playing) audioSink.play(); else audioSink.pause();
        if (playing != wasPlaying) {
            listeners.sendEvent(7, l -> ((media.PlayerListener) l).onIsPlayingChanged(playing));
            // The first frame is reported as rendered each time playback starts with a video
            // format, since no frame is drawn; Media3 reports it once a frame reaches the surface.
            if (playing && videoFormat != null) {
                analytics.EventTime time = analyticsCollector.eventTime();
                analyticsCollector.send(26, l -> ((analytics.AnalyticsListener) l).onRenderedFirstFrame(time, ownedSurface));
            }
        }
        scheduleEndCheck();
    }

    private void scheduleEndCheck() {
        Handler handler = playbackInfoUpdateHandler.handler;
        handler.removeCallbacks(endCheck);
        if (isPlaying() && durationUs != TIME_UNSET) {
            handler.postDelayed(endCheck, Math.max(0, durationUs / 1000 - getCurrentPosition()));
        }
    }

    private void checkEnded() {
        // The end is found by a timer against the duration; Media3 ends when every renderer has
        // ended.
        if (isPlaying() && getCurrentPosition() >= durationUs / 1000) setPlaybackState(4); else scheduleEndCheck();
    }

    /** Applies the parameters to the track groups and tells what changed: formats, decoders, video size. */
    private void selectTracks() {
        boolean[][] selected = trackSelectionParameters.select(trackGroups);
        ImmutableList.Builder groups = ImmutableList.builder();
        Format video = null;
        Format audio = null;
        for (int g = 0; g < trackGroups.length; g++) {
            groups.add(new TrackGroupInfo(trackGroups[g], selected[g]));
            for (int t = 0; t < trackGroups[g].length; t++) {
                if (!selected[g][t]) continue;
                if (trackGroups[g].type == 2) video = trackGroups[g].formats[t];
                if (trackGroups[g].type == 1) audio = trackGroups[g].formats[t];
            }
        }
        currentTracks = new Tracks(groups.build());
        analytics.EventTime time = analyticsCollector.eventTime();
        if (video != null && video != videoFormat) {
            Format format = video;
            videoDecoderCounters = new DecoderCounters();
            analyticsCollector.send(1017, l -> ((analytics.AnalyticsListener) l).onVideoInputFormatChanged(time, format));
            String decoder = decoderName(format);
            // Decoder-initialized events come only from a MediaCodecList lookup, and no codec is
            // opened, unlike in Media3's renderers.
            if (decoder != null) analyticsCollector.send(1019, l -> ((analytics.AnalyticsListener) l).onVideoDecoderInitialized(time, decoder));
            media.VideoSize size = new media.VideoSize(format.width, format.height);
            listeners.sendEvent(25, l -> ((media.PlayerListener) l).onVideoSizeChanged(size));
        }
        if (audio != null && audio != audioFormat) {
            Format format = audio;
            analyticsCollector.send(1009, l -> ((analytics.AnalyticsListener) l).onAudioInputFormatChanged(time, format));
            String decoder = decoderName(format);
            if (decoder != null) analyticsCollector.send(1008, l -> ((analytics.AnalyticsListener) l).onAudioDecoderInitialized(time, decoder));
        }
        videoFormat = video;
        audioFormat = audio;
    }

    /** The device's decoder for the format's MIME type, or null when it has none. */
    private static String decoderName(Format format) {
        if (format.sampleMimeType == null) return null;
        MediaFormat mediaFormat = new MediaFormat();
        mediaFormat.setString(MediaFormat.KEY_MIME, format.sampleMimeType);
        try {
            return new MediaCodecList(MediaCodecList.REGULAR_CODECS).findDecoderForFormat(mediaFormat);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
