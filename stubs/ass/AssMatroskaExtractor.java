// Stand-in for the ASS library's Matroska extractor: at init it wraps the extractor output so that the text
// tracks' outputs hand each SSA/ASS sample (read through subtitleSampleField when its metadata comes) to the
// handler. outputField and subtitleSampleField reflect the Matroska extractor's output and subtitle-sample fields.
package ass;

import java.lang.reflect.Field;

public class AssMatroskaExtractor extends extractor.MatroskaExtractor {
    public static final Field outputField = field("output");
    public static final Field subtitleSampleField = field("subtitleSample");
    private final AssHandler handler;

    public AssMatroskaExtractor(subtitle.SubtitleParserFactory parserFactory, AssHandler handler) {
        this.handler = handler;
    }

    private static Field field(String name) {
        try {
            Field field = extractor.MatroskaExtractor.class.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void init(extractor.ExtractorOutput output) {
        super.init(new extractor.ExtractorOutput() {
            @Override
            public void endTracks() {
                output.endTracks();
            }

            @Override
            public void seekMap(extractor.SeekMap seekMap) {
                output.seekMap(seekMap);
            }

            @Override
            public extractor.TrackOutput track(int id, int trackType) {
                extractor.TrackOutput trackOutput = output.track(id, trackType);
                return trackType == 3 ? new DialogueOutput(trackOutput) : trackOutput;
            }
        });
    }

    private final class DialogueOutput implements extractor.TrackOutput {
        private final extractor.TrackOutput delegate;
        private boolean ssa;

        DialogueOutput(extractor.TrackOutput delegate) {
            this.delegate = delegate;
        }

        @Override
        public int sampleData(media.DataReader input, int length, boolean allowEndOfInput) {
            return delegate.sampleData(input, length, allowEndOfInput);
        }

        @Override
        public void sampleData(mediautil.ParsableByteArray data, int length, int flags) {
            delegate.sampleData(data, length, flags);
        }

        @Override
        public void sampleMetadata(long timeUs, int flags, int size, int offset, extractor.CryptoData cryptoData) {
            if (ssa) {
                try {
                    mediautil.ParsableByteArray sample = (mediautil.ParsableByteArray) subtitleSampleField.get(AssMatroskaExtractor.this);
                    handler.addDialogue(new String(sample.data, 0, sample.limit, java.nio.charset.StandardCharsets.UTF_8));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
            delegate.sampleMetadata(timeUs, flags, size, offset, cryptoData);
        }

        @Override
        public void format(media.Format format) {
            ssa = "text/x-ssa".equals(format.sampleMimeType);
            delegate.format(format);
        }
    }
}
