package app.media;

import java.io.EOFException;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import source.MediaLoadData;
import source.LoadEventInfo;

import media.PositionInfo;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import media.Format;

public final class PlaybackStatsListener implements analytics.AnalyticsListener {

    public final PlayerPlatformView stats;

    public PlaybackStatsListener(PlayerPlatformView stats) {
        this.stats = stats;
    }

    // ── Playback events ────────────────────────────────────────────────────────

    @Override
    public void onVideoFrameProcessingOffset(analytics.EventTime t, long throwable, int videoWidth) {
        PlayerPlatformView stats = this.stats;
        stats.frameOffsetUsTotal = stats.frameOffsetUsTotal + throwable;
        stats.frameOffsetCount = stats.frameOffsetCount + videoWidth;
    }

    @Override
    public void onAudioUnderrun(analytics.EventTime t, long output) {
        PlayerPlatformView stats = this.stats;
        stats.audioUnderruns = stats.audioUnderruns + 1;
        stats.audioUnderrunMsTotal = stats.audioUnderrunMsTotal + output;
    }

    @Override
    public void onRenderedFirstFrame(analytics.EventTime t, Object throwable) {
        PlayerPlatformView stats = this.stats;
        // Recorded once: a negative value means unset, and a loadStartMs of 0 or less means no
        // load start to measure from.
        if (stats.msToFirstFrame < 0 && stats.loadStartMs > 0) {
            stats.msToFirstFrame = System.currentTimeMillis() - stats.loadStartMs;
        }
    }

    @Override
    public void onBandwidthEstimate(analytics.EventTime t, int videoWidth, long throwable, long output) {
        PlayerPlatformView stats = this.stats;
        stats.throughputBytes = stats.throughputBytes + throwable;
        stats.throughputMs = stats.throughputMs + videoWidth;
        long totalMs;
        // Integer division, so 2_500 gives 2; anything under 1000 gives 0 and leaves the minimum
        // untouched.
        totalMs = output / 1000;
        if (totalMs > 0) {
            long stats1 = stats.throughputMinKbps;

            // A negative minimum means unset, so the first positive sample always replaces it.
            if (stats1 < 0 || totalMs < stats1) {
                stats.throughputMinKbps = totalMs;
            }
        }
    }

    // ── Decoder tracking ───────────────────────────────────────────────────────

    @Override
    public void onAudioInputFormatChanged(analytics.EventTime t, Format throwable) {
        this.stats.audioFormatChanges = stats.audioFormatChanges + 1;

        String mime = throwable.sampleMimeType;
        // A null MIME type or language is stored as an empty string.
        if (mime == null) mime = "";
        stats.audioCodec = mime;

        stats.audioSampleRate = throwable.sampleRate;
        stats.audioChannels = throwable.channelCount;

        String ptsSeconds;
        ptsSeconds = throwable.language;

        if (ptsSeconds == null) ptsSeconds = "";
        stats.audioLang = ptsSeconds;
    }

    @Override
    public void onVideoDecoderInitialized(analytics.EventTime t, String format) {
        this.stats.videoDecoder = format;
    }

    @Override
    public void onAudioDecoderInitialized(analytics.EventTime t, String stats) {
        this.stats.audioDecoder = stats;
    }

    // ── Track info ─────────────────────────────────────────────────────────────

    @Override
    public void onVideoInputFormatChanged(analytics.EventTime t, Format s) {
        this.stats.videoFrameRate = s.frameRate;
        media.ColorInfo c = s.colorInfo;
        if (c != null) {
            this.stats.colorTransfer = c.colorTransfer;
            this.stats.colorSpace = c.colorSpace;
            this.stats.bitDepth = c.bitDepth;
            this.stats.colorRange = c.colorRange;
        }
    }

    // ── Seek / discontinuities ─────────────────────────────────────────────────

    @Override
    public void onPositionDiscontinuity(int type, analytics.EventTime t, PositionInfo reason,
                  PositionInfo allowedCommands) {
        // Only types 1 and 5 are counted; every other type is ignored.
        switch (type) {
            case 1:
                PlayerPlatformView stats = this.stats;

                stats.discontinuitiesSeek = stats.discontinuitiesSeek + 1;
                break;
            case 5:

                PlayerPlatformView stats2 = this.stats;

                stats2.discontinuitiesInternal = stats2.discontinuitiesInternal + 1;
                break;
            default:
                return;
        }
    }

    @Override
    public void onAudioSinkError(analytics.EventTime t, Exception throwable) {
        this.stats.audioSinkErrors = this.stats.audioSinkErrors + 1;

        this.stats.lastAudioSinkError = throwable.getClass().getSimpleName();
    }

    @Override
    public void onLoadError(analytics.EventTime t, LoadEventInfo throwable,
                  MediaLoadData report, IOException onQueueFinishedListener, boolean globalPlayerError) {
        // When this flag is set, nothing is counted or recorded.
        if (globalPlayerError) {
            return;
        }
        this.stats.loadErrors = this.stats.loadErrors + 1;
        String errorCode;

        // Checked in order: httpsource.InvalidResponseCodeException gives "HTTP " plus its responseCode value, then timeout, dns and eof by
        // exception type.
        httpsource.InvalidResponseCodeException err = null;
        if (Boolean.valueOf(onQueueFinishedListener instanceof httpsource.InvalidResponseCodeException)) {
            err = (httpsource.InvalidResponseCodeException) onQueueFinishedListener;
        }

        if (err != null) {
            errorCode = Intrinsics.stringPlus("HTTP ", err.responseCode);
        } else if (Boolean.valueOf(onQueueFinishedListener instanceof SocketTimeoutException)) {
            errorCode = "timeout";
        } else if (Boolean.valueOf(onQueueFinishedListener instanceof UnknownHostException)) {
            errorCode = "dns";
        } else if (Boolean.valueOf(onQueueFinishedListener instanceof EOFException)) {
            errorCode = "eof";
        } else {
            String throwable2 = onQueueFinishedListener.getMessage();
            // A null or blank message becomes unknown_io_error; otherwise the message is cut to its
            // first 120 characters.
            if (throwable2 != null && !StringsKt.isBlank(throwable2)) {

                String onError = onQueueFinishedListener.getMessage();

                onError.getClass();

                String longPosition_asset = (String) onError;

                errorCode = StringsKt.take(longPosition_asset, 120);
            } else {
                errorCode = "unknown_io_error";
            }
        }

        PlayerPlatformView stats = this.stats;

        stats.lastLoadError = errorCode;
    }
}
