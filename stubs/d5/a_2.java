// Stand-in for the ASS library's Matroska extractor: at init it wraps the extractor output so that the text
// tracks' outputs hand each SSA/ASS sample (read from the subtitle-sample field r0 when its metadata comes) to
// the handler. q0 and r0 reflect the Matroska extractor's output and subtitle-sample fields.
package d5;

import java.lang.reflect.Field;

public class a_2 extends r1.d_2 {
    public static final Field q0 = field("output");
    public static final Field r0 = field("subtitleSample");
    private final ass.AssHandler handler;

    public a_2(w1.k_2 parserFactory, ass.AssHandler handler) {
        this.handler = handler;
    }

    private static Field field(String name) {
        try {
            Field field = r1.d_2.class.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void init(z0.q_2 output) {
        super.init(new z0.q_2() {
            @Override
            public void a() {
                output.a();
            }

            @Override
            public void e(z0.y_2 seekMap) {
                output.e(seekMap);
            }

            @Override
            public z0.d0_2 l(int id, int trackType) {
                z0.d0_2 trackOutput = output.l(id, trackType);
                return trackType == 3 ? new DialogueOutput(trackOutput) : trackOutput;
            }
        });
    }

    private final class DialogueOutput implements z0.d0_2 {
        private final z0.d0_2 delegate;
        private boolean ssa;

        DialogueOutput(z0.d0_2 delegate) {
            this.delegate = delegate;
        }

        @Override
        public int a(x.h_2 input, int length, boolean allowEndOfInput) {
            return delegate.a(input, length, allowEndOfInput);
        }

        @Override
        public void b(a0.e0_2 data, int length, int flags) {
            delegate.b(data, length, flags);
        }

        @Override
        public void c(long timeUs, int flags, int size, int offset, z0.c0_2 cryptoData) {
            if (ssa) {
                try {
                    a0.e0_2 sample = (a0.e0_2) r0.get(a_2.this);
                    handler.addDialogue(new String(sample.a_3, 0, sample.c, java.nio.charset.StandardCharsets.UTF_8));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
            delegate.c(timeUs, flags, size, offset, cryptoData);
        }

        @Override
        public void d(media.Format format) {
            ssa = "text/x-ssa".equals(format.sampleMimeType);
            delegate.d(format);
        }
    }
}
