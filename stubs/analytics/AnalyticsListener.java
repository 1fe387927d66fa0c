// Stand-in for Media3's AnalyticsListener: f load error, m bandwidth estimate, q/r audio/video input format,
// e first frame, l position discontinuity, o audio sink error, n underrun, i/g video/audio decoder,
// k frame offset, h tracks, j events.
package analytics;

import java.io.IOException;

public interface AnalyticsListener {
    default void f(EventTime time, source.LoadEventInfo loadEvent, source.MediaLoadData mediaLoad, IOException error, boolean wasCanceled) {}

    default void m(EventTime time, int totalLoadTimeMs, long totalBytesLoaded, long bitrateEstimate) {}

    default void q(EventTime time, media.Format format) {}

    default void r(EventTime time, media.Format format) {}

    default void e(EventTime time, Object output) {}

    default void l(int reason, EventTime time, media.PositionInfo oldPosition, media.PositionInfo newPosition) {}

    default void o(EventTime time, Exception audioSinkError) {}

    default void n(EventTime time, long underrunMs) {}

    default void i(EventTime time, String decoderName) {}

    default void g(EventTime time, String decoderName) {}

    default void k(EventTime time, long totalProcessingOffsetUs, int frameCount) {}

    default void h(EventTime time, source.MediaLoadData mediaLoad) {}

    default void j(media.Player player, analytics.AnalyticsEvents events) {}
}
