/*
 * Turns analytics callbacks into playback statistics stored in fields of a shared
 * PlayerPlatformView, and sends nothing itself. It keeps running sums of frame offsets, underruns
 * and loaded bytes and time, a minimum bitrate, and one-time load-to-first-frame latency. It also
 * records the latest audio and video format details and decoder names, and counts seeks, internal
 * discontinuities, sink errors and load errors along with a short code for the last one.
 */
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

    /**
     * Every callback writes into this same object; this listener only updates fields and never
     * reads them back for output.
     */
    public final PlayerPlatformView stats;

    public PlaybackStatsListener(PlayerPlatformView stats) {
        this.stats = stats;
    }

    // ── Playback events ────────────────────────────────────────────────────────

    @Override
    public void onVideoFrameProcessingOffset(analytics.EventTime t, long totalProcessingOffsetUs, int frameCount) {
        PlayerPlatformView stats = this.stats;
        // These are running sums. For example, calls of (3000 µs, 10 frames) and then (1000 µs, 2
        // frames) leave totals of 4000 and 12.
        stats.frameOffsetUsTotal = stats.frameOffsetUsTotal + totalProcessingOffsetUs;
        stats.frameOffsetCount = stats.frameOffsetCount + frameCount;
    }

    @Override
    public void onAudioUnderrun(analytics.EventTime t, long underrunMs) {
        PlayerPlatformView stats = this.stats;
        stats.audioUnderruns = stats.audioUnderruns + 1;
        stats.audioUnderrunMsTotal = stats.audioUnderrunMsTotal + underrunMs;
    }

    @Override
    public void onRenderedFirstFrame(analytics.EventTime t, Object output) {
        PlayerPlatformView stats = this.stats;
        // A negative msToFirstFrame means not yet measured, and a load start must be recorded.
        // With loadStartMs 1000 and a current time of 1450 this stores 450; later first-frame
        // events leave that value unchanged.
        if (stats.msToFirstFrame < 0 && stats.loadStartMs > 0) {
            stats.msToFirstFrame = System.currentTimeMillis() - stats.loadStartMs;
        }
    }

    @Override
    public void onBandwidthEstimate(analytics.EventTime t, int totalLoadTimeMs, long totalBytesLoaded, long bitrateEstimate) {
        PlayerPlatformView stats = this.stats;
        stats.throughputBytes = stats.throughputBytes + totalBytesLoaded;
        stats.throughputMs = stats.throughputMs + totalLoadTimeMs;
        // Integer division truncates: 1999 bps gives 1 kbps, and 999 bps gives 0, which is skipped
        // so zero never becomes the minimum.
        long bitrateKbps = bitrateEstimate / 1000;
        if (bitrateKbps > 0) {
            long minKbps = stats.throughputMinKbps;

            // A negative minimum means none has been recorded yet. With a stored minimum of 800,
            // an estimate of 500 kbps replaces it, while 900 leaves it unchanged.
            if (minKbps < 0 || bitrateKbps < minKbps) {
                stats.throughputMinKbps = bitrateKbps;
            }
        }
    }

    // ── Decoder tracking ───────────────────────────────────────────────────────

    @Override
    public void onAudioInputFormatChanged(analytics.EventTime t, Format format) {
        // The change counter goes up on every format event; a null MIME type or language is stored
        // as an empty string.
        this.stats.audioFormatChanges = stats.audioFormatChanges + 1;

        String mime = format.sampleMimeType;
        if (mime == null) mime = "";
        stats.audioCodec = mime;

        stats.audioSampleRate = format.sampleRate;
        stats.audioChannels = format.channelCount;

        String language = format.language;

        if (language == null) language = "";
        stats.audioLang = language;
    }

    @Override
    public void onVideoDecoderInitialized(analytics.EventTime t, String decoderName) {
        this.stats.videoDecoder = decoderName;
    }

    @Override
    public void onAudioDecoderInitialized(analytics.EventTime t, String decoderName) {
        this.stats.audioDecoder = decoderName;
    }

    // ── Track info ─────────────────────────────────────────────────────────────

    @Override
    public void onVideoInputFormatChanged(analytics.EventTime t, Format format) {
        // The frame rate is overwritten each time, but the colour fields change only when
        // colorInfo is present, so otherwise they keep the values of an earlier format.
        this.stats.videoFrameRate = format.frameRate;
        media.ColorInfo colorInfo = format.colorInfo;
        if (colorInfo != null) {
            this.stats.colorTransfer = colorInfo.colorTransfer;
            this.stats.colorSpace = colorInfo.colorSpace;
            this.stats.bitDepth = colorInfo.bitDepth;
            this.stats.colorRange = colorInfo.colorRange;
        }
    }

    // ── Seek / discontinuities ─────────────────────────────────────────────────

    @Override
    public void onPositionDiscontinuity(int reason, analytics.EventTime t, PositionInfo oldPosition,
                  PositionInfo newPosition) {
        // Only reasons 1 and 5 are counted; every other reason is ignored.
        switch (reason) {
            case 1:
                this.stats.discontinuitiesSeek = this.stats.discontinuitiesSeek + 1;
                break;
            case 5:
                this.stats.discontinuitiesInternal = this.stats.discontinuitiesInternal + 1;
                break;
            default:
                return;
        }
    }

    @Override
    public void onAudioSinkError(analytics.EventTime t, Exception audioSinkError) {
        this.stats.audioSinkErrors = this.stats.audioSinkErrors + 1;

        // Only the exception's simple class name is kept, not its message; a null error would
        // throw NullPointerException here.
        this.stats.lastAudioSinkError = audioSinkError.getClass().getSimpleName();
    }

    @Override
    public void onLoadError(analytics.EventTime t, LoadEventInfo loadEventInfo,
                  MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
        // A canceled load is neither counted nor recorded as the last error.
        if (wasCanceled) {
            return;
        }
        this.stats.loadErrors = this.stats.loadErrors + 1;
        String errorCode;

        // Checked in order: an InvalidResponseCodeException gives "HTTP " plus its responseCode, then
        // timeout, dns and eof by exception type.
        httpsource.InvalidResponseCodeException httpError = null;
        if (error instanceof httpsource.InvalidResponseCodeException) {
            httpError = (httpsource.InvalidResponseCodeException) error;
        }

        if (httpError != null) {
            // For example, responseCode 404 gives "HTTP 404".
            errorCode = Intrinsics.stringPlus("HTTP ", httpError.responseCode);
        } else if (error instanceof SocketTimeoutException) {
            errorCode = "timeout";
        } else if (error instanceof UnknownHostException) {
            errorCode = "dns";
        } else if (error instanceof EOFException) {
            errorCode = "eof";
        } else {
            String message = error.getMessage();
            // A null or blank message becomes unknown_io_error; otherwise the message is cut to its
            // first 120 characters.
            if (message != null && !StringsKt.isBlank(message)) {

                String text = error.getMessage();

                text.getClass();

                errorCode = StringsKt.take(text, 120);
            } else {
                errorCode = "unknown_io_error";
            }
        }

        // Only the latest code is kept; earlier ones are overwritten.
        this.stats.lastLoadError = errorCode;
    }
}
