package app.media;

import java.lang.reflect.Field;

import media.ParserException;

import extractor.ExtractorOutput;

/**
 * Matroska extractor that wraps its extractor output so that zlib-compressed
 * ASS subtitle samples are inflated before they reach the track output.
 */
public final class AssAwareExtractor extends ass.AssMatroskaExtractor {
    public static boolean zlibWarningLogged;

    @Override
    public final void startMasterElement(int id, long contentPosition, long contentSize) throws IllegalAccessException, ParserException {
        super.startMasterElement(id, contentPosition, contentSize);
        // EBML header element: install the wrapping output once
        if (id == 440786851) {
            Field field = ass.AssMatroskaExtractor.outputField;
            Object obj = field.get(this);
            // A null output field throws NullPointerException here.
            obj.getClass();
            ExtractorOutput output = (ExtractorOutput) obj;
            if (!(output instanceof WrappingExtractorOutput)) {
                field.set(this, new WrappingExtractorOutput(output, this));
            }
        }
    }

    public AssAwareExtractor(subtitle.SubtitleParserFactory parserFactory, ass.AssHandler handler) {
        super(parserFactory, handler);
    }
}
