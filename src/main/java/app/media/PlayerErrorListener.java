/*
 * Translates player callbacks into event maps for a PlayerPlatformView. Errors become one map with
 * event 9, the error code and its constant name, and the cause's class name and shortened message.
 * Play-state changes call the view's static helpers that send buffering, paused and duration
 * events. Ready and ended states then send event 8 and event 7, and a size change sends the video
 * width as a property.
 */
package app.media;

import java.util.Collections;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

import media.PlaybackException;
import media.VideoSize;
import media.PlayerListener;

public final class PlayerErrorListener implements PlayerListener {

    /**
     * All events go to this view, either through its sendEvent method or through
     * PlayerPlatformView static helpers that take it.
     */
    public final PlayerPlatformView view;

    public PlayerErrorListener(PlayerPlatformView view) {
        this.view = view;
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        // Throws NullPointerException for a null error before anything is sent.
        error.getClass();
        Throwable cause = error.getCause();
        int code = error.errorCode;

        String message;
        // Maps each listed code to its constant name; for example, 2004 gives
        // "ERROR_CODE_IO_BAD_HTTP_STATUS".
        switch (code) {
            case -110: message = "ERROR_CODE_CONTENT_ALREADY_PLAYING"; break;
            case -109: message = "ERROR_CODE_END_OF_PLAYLIST"; break;
            case -108: message = "ERROR_CODE_SETUP_REQUIRED"; break;
            case -107: message = "ERROR_CODE_SKIP_LIMIT_REACHED"; break;
            case -106: message = "ERROR_CODE_NOT_AVAILABLE_IN_REGION"; break;
            case -105: message = "ERROR_CODE_PARENTAL_CONTROL_RESTRICTED"; break;
            case -104: message = "ERROR_CODE_CONCURRENT_STREAM_LIMIT"; break;
            case -103: message = "ERROR_CODE_PREMIUM_ACCOUNT_REQUIRED"; break;
            case -102: message = "ERROR_CODE_AUTHENTICATION_EXPIRED"; break;
            case -100: message = "ERROR_CODE_DISCONNECTED"; break;
            case -6: message = "ERROR_CODE_NOT_SUPPORTED"; break;
            case -4: message = "ERROR_CODE_PERMISSION_DENIED"; break;
            case -3: message = "ERROR_CODE_BAD_VALUE"; break;
            case -2: message = "ERROR_CODE_INVALID_STATE"; break;
            case 1000: message = "ERROR_CODE_UNSPECIFIED"; break;
            case 1001: message = "ERROR_CODE_REMOTE_ERROR"; break;
            case 1002: message = "ERROR_CODE_BEHIND_LIVE_WINDOW"; break;
            case 1003: message = "ERROR_CODE_TIMEOUT"; break;
            case 1004: message = "ERROR_CODE_FAILED_RUNTIME_CHECK"; break;
            case 2000: message = "ERROR_CODE_IO_UNSPECIFIED"; break;
            case 2001: message = "ERROR_CODE_IO_NETWORK_CONNECTION_FAILED"; break;
            case 2002: message = "ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT"; break;
            case 2003: message = "ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE"; break;
            case 2004: message = "ERROR_CODE_IO_BAD_HTTP_STATUS"; break;
            case 2005: message = "ERROR_CODE_IO_FILE_NOT_FOUND"; break;
            case 2006: message = "ERROR_CODE_IO_NO_PERMISSION"; break;
            case 2007: message = "ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED"; break;
            case 2008: message = "ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE"; break;
            case 3001: message = "ERROR_CODE_PARSING_CONTAINER_MALFORMED"; break;
            case 3002: message = "ERROR_CODE_PARSING_MANIFEST_MALFORMED"; break;
            case 3003: message = "ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED"; break;
            case 3004: message = "ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED"; break;
            case 4001: message = "ERROR_CODE_DECODER_INIT_FAILED"; break;
            case 4002: message = "ERROR_CODE_DECODER_QUERY_FAILED"; break;
            case 4003: message = "ERROR_CODE_DECODING_FAILED"; break;
            case 4004: message = "ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES"; break;
            case 4005: message = "ERROR_CODE_DECODING_FORMAT_UNSUPPORTED"; break;
            case 4006: message = "ERROR_CODE_DECODING_RESOURCES_RECLAIMED"; break;
            case 5001: message = "ERROR_CODE_AUDIO_TRACK_INIT_FAILED"; break;
            case 5002: message = "ERROR_CODE_AUDIO_TRACK_WRITE_FAILED"; break;
            case 5003: message = "ERROR_CODE_AUDIO_TRACK_OFFLOAD_WRITE_FAILED"; break;
            case 5004: message = "ERROR_CODE_AUDIO_TRACK_OFFLOAD_INIT_FAILED"; break;
            case 6000: message = "ERROR_CODE_DRM_UNSPECIFIED"; break;
            case 6001: message = "ERROR_CODE_DRM_SCHEME_UNSUPPORTED"; break;
            case 6002: message = "ERROR_CODE_DRM_PROVISIONING_FAILED"; break;
            case 6003: message = "ERROR_CODE_DRM_CONTENT_ERROR"; break;
            case 6004: message = "ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED"; break;
            case 6005: message = "ERROR_CODE_DRM_DISALLOWED_OPERATION"; break;
            case 6006: message = "ERROR_CODE_DRM_SYSTEM_ERROR"; break;
            case 6007: message = "ERROR_CODE_DRM_DEVICE_REVOKED"; break;
            case 6008: message = "ERROR_CODE_DRM_LICENSE_EXPIRED"; break;
            case 7000: message = "ERROR_CODE_VIDEO_FRAME_PROCESSOR_INIT_FAILED"; break;
            case 7001: message = "ERROR_CODE_VIDEO_FRAME_PROCESSING_FAILED"; break;
            default:
                // Unlisted codes of 1000000 or more, such as 1000005, count as custom; any other
                // unlisted code, such as 0 or 3000, is reported as invalid.
                message = code >= 1000000 ? "custom error code" : "invalid error code";
                break;
        }

        // Stays empty when there is no cause or the cause has no message; otherwise the message
        // is cut to its first 200 characters.
        String causeMessage = "";
        if (cause != null) {
            String text = cause.getMessage();
            if (text != null) {
                causeMessage = StringsKt.take(text, 200);
            }
        }

        // Kotlin's mapOf keeps insertion order, so the keys come out as event, message, errorCode,
        // cause and causeMessage. The cause key holds an empty string when there is no cause.
        Map map = MapsKt.mapOf(new Pair("event", 9),
                new Pair("message", message),
                new Pair("errorCode", code),
                new Pair("cause", (cause != null ? cause.getClass().getSimpleName() : "")),
                new Pair("causeMessage", causeMessage));

        this.view.sendEvent(map);
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        // Any isPlaying change resends the buffering event.
        PlayerPlatformView.sendBufferingEvent(this.view);
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        // Throws NullPointerException for a null size; only the width is sent, and the height is
        // not reported by this callback.
        videoSize.getClass();
        // Reports the width of the VideoSize as the "width" property.
        Map event = MapsKt.mapOf(new Pair("prop", "width"), new Pair("value", videoSize.width));

        this.view.sendEvent(event);
    }

    @Override
    public void onPlayWhenReadyChanged(int reason, boolean playWhenReady) {
        // Both arguments are ignored; the helper receives only the view.
        PlayerPlatformView.sendPausedEvent(this.view);
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        // The buffering event goes out for every state change, before any handling specific to a
        // state; states other than 3 and 4 send nothing else.
        PlayerPlatformView.sendBufferingEvent(this.view);

        Map event;
        // In state 3 the ready latency is measured once, using the same rule as the first-frame
        // time: it is stored only while msToReady is negative and loadStartMs is positive. The
        // duration event is sent before event 8.
        if (playbackState == 3) {
            if (this.view.msToReady < 0) {
                if (this.view.loadStartMs > 0) {
                    this.view.msToReady = System.currentTimeMillis() - this.view.loadStartMs;
                }
            }
            PlayerPlatformView.sendDurationEvent(this.view);
            event = Collections.singletonMap("event", 8);

            event.getClass();

            this.view.sendEvent(event);
        } else if (playbackState == 4) {
            event = Collections.singletonMap("event", 7);

            event.getClass();

            this.view.sendEvent(event);

        }
    }


}
