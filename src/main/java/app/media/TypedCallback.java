package app.media;

import a0.q_2;

import java.security.GeneralSecurityException;
import java.util.Objects;

import r0.a0_2;
import r0.j0_2;

import r3.b0_2;
import r3.d0_2;

import x.p_2;
import x.s0_2;

import z0.r_2;

// Shared callback; {@code kind} selects which behaviour applies.
public final class TypedCallback implements r_2, a0.r_2, q_2, a0.i_2 {
    public final Object extra;
    public final int kind;
    public final Object payload;

    /**
     * Always kind 3; timestampMs is not stored, and throwable becomes extra.
     */
    public TypedCallback(g0.a_2 t, Object throwable, long timestampMs) {
        this.kind = 3;
        this.payload = t;
        this.extra = throwable;
    }

    public TypedCallback(int kind, Object payload, Object extra) {
        this.kind = kind;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public void c(Object o) {
        // Kind 3 calls e and kind 2 calls h; every other kind calls o, and there extra must be an
        // Exception or a ClassCastException is thrown.
        switch (this.kind) {
            case 3:
                g0.a_2 t = (g0.a_2) this.payload;
                Object timestampMs = this.extra;
                ((g0.b_2) o).e(t, timestampMs);
                return;

            case 2:
                g0.a_2 tracks = (g0.a_2) this.payload;
                a0_2 selectionOverrides = (a0_2) this.extra;
                ((g0.b_2) o).h(tracks, selectionOverrides);
                return;

            default:
                g0.a_2 throwable = (g0.a_2) this.payload;
                Exception impl = (Exception) this.extra;
                ((g0.b_2) o).o(throwable, impl);
                return;
        }
    }

    /**
     * Ignores kind; payload must be a k0.e_2 and extra an a0_2.
     */
    @Override
    public void accept(Object o) {
        j0_2 listener;

        k0.e_2 dispatcher = (k0.e_2) this.payload;
        a0_2 loadData = (a0_2) this.extra;

        listener = (j0_2) o;

        listener.s(dispatcher.a, dispatcher.b, loadData);
    }

    public Object d(i3.f_2 source) throws GeneralSecurityException {
        r3.a0_2 factory = (r3.a0_2) this.payload;
        b0_2 params = (b0_2) this.extra;
        return factory.a(source.a(), params.a());
    }

    /**
     * Ignores kind; payload must be an AnalyticsCollector and extra an s0_2.
     */
    @Override
    public void g(Object listener, p_2 state) {
        analytics.AnalyticsCollector payload = (analytics.AnalyticsCollector) this.payload;
        s0_2 player = (s0_2) this.extra;

        d0_2 network = new d0_2(state, payload.eventTimes);

        ((g0.b_2) listener).j(player, network);
    }

    @Override
    public z0.n_2[] e() {
        int kind = this.kind;

        // Kind 0 returns the z0.l_2 extractor array; every other kind returns a single extractor.
        if (kind == 0) {

            w1.k_2 dataSource = (w1.k_2) this.payload;

            PlayerPlatformView v = (PlayerPlatformView) this.extra;
            z0.l_2 factory = new z0.l_2();

            z0.n_2[] buffer = factory.e();

            buffer.getClass();
            int ptsSeconds = buffer.length;

            int base = 0;
            // base always equals i, so matches are replaced in place and the array length does not
            // change.
            for (int i = 0; i < ptsSeconds;) {
                z0.n_2 n = buffer[i];
                if (n instanceof r1.d_2) {
                    // Throws NullPointerException when v.assHandler is null, but only if an r1.d_2
                    // entry exists.
                    buffer[base] = new AssAwareExtractor(dataSource, Objects.requireNonNull(v.assHandler));
                }
                i++;
                base = base + 1;
            }
            return buffer;
        } else {

            source.MediaSourceFactory selectedTextTrackIndex = (source.MediaSourceFactory) this.payload;
            media.Format trackTypes = (media.Format) this.extra;

            z0.n_2 subtitlePicture;
            // Uses w1.h_2 when subtitleParserFactory.b accepts the format, otherwise h1.a_2.
            if (selectedTextTrackIndex.subtitleParserFactory.b(trackTypes)) {
                subtitlePicture = new w1.h_2(selectedTextTrackIndex.subtitleParserFactory.g(trackTypes), null);
            } else {
                subtitlePicture = new h1.a_2(trackTypes);
            }
            return new z0.n_2[] { subtitlePicture };
        }
    }


}
