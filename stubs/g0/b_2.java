// Stand-in for Media3's AnalyticsListener: f load error, m bandwidth estimate, q/r audio/video input format,
// e first frame, l position discontinuity, o audio sink error, n underrun, i/g video/audio decoder,
// k frame offset, h tracks, j events.
package g0;

import java.io.IOException;

public interface b_2 {
    default void f(a_2 time, r0.v_2 loadEvent, r0.a0_2 mediaLoad, IOException error, boolean wasCanceled) {}

    default void m(a_2 time, int totalLoadTimeMs, long totalBytesLoaded, long bitrateEstimate) {}

    default void q(a_2 time, media.Format format) {}

    default void r(a_2 time, media.Format format) {}

    default void e(a_2 time, Object output) {}

    default void l(int reason, a_2 time, x.r0_2 oldPosition, x.r0_2 newPosition) {}

    default void o(a_2 time, Exception audioSinkError) {}

    default void n(a_2 time, long underrunMs) {}

    default void i(a_2 time, String decoderName) {}

    default void g(a_2 time, String decoderName) {}

    default void k(a_2 time, long totalProcessingOffsetUs, int frameCount) {}

    default void h(a_2 time, r0.a0_2 mediaLoad) {}

    default void j(x.s0_2 player, r3.d0_2 events) {}
}
