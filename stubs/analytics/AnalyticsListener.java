// Stand-in for Media3's AnalyticsListener.
package analytics;

import java.io.IOException;

public interface AnalyticsListener {
    default void onLoadError(EventTime time, source.LoadEventInfo loadEvent, source.MediaLoadData mediaLoad, IOException error, boolean wasCanceled) {}

    default void onBandwidthEstimate(EventTime time, int totalLoadTimeMs, long totalBytesLoaded, long bitrateEstimate) {}

    default void onAudioInputFormatChanged(EventTime time, media.Format format) {}

    default void onVideoInputFormatChanged(EventTime time, media.Format format) {}

    default void onRenderedFirstFrame(EventTime time, Object output) {}

    /**
     * The reason comes first here, while Media3 passes it last, after the event time and both
     * positions.
     */
    default void onPositionDiscontinuity(int reason, EventTime time, media.PositionInfo oldPosition, media.PositionInfo newPosition) {}

    default void onAudioSinkError(EventTime time, Exception audioSinkError) {}

    default void onAudioUnderrun(EventTime time, long underrunMs) {}

    default void onVideoDecoderInitialized(EventTime time, String decoderName) {}

    default void onAudioDecoderInitialized(EventTime time, String decoderName) {}

    default void onVideoFrameProcessingOffset(EventTime time, long totalProcessingOffsetUs, int frameCount) {}

    default void onDownstreamFormatChanged(EventTime time, source.MediaLoadData mediaLoad) {}

    default void onEvents(media.Player player, AnalyticsEvents events) {}
}
