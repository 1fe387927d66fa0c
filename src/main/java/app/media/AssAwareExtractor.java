package app.media;

import java.lang.reflect.Field;

import x.l0_2;

import z0.q_2;

/**
 * Matroska extractor that wraps its extractor output so that zlib-compressed
 * ASS subtitle samples are inflated before they reach the track output.
 */
public final class AssAwareExtractor extends d5.a_2 {
    public static boolean zlibWarningLogged;

    @Override
    public final void q(int id, long contentPosition, long contentSize) throws IllegalAccessException, l0_2 {
        super.q(id, contentPosition, contentSize);
        // EBML header element: install the wrapping output once
        if (id == 440786851) {
            Field field = d5.a_2.q0;
            Object obj = field.get(this);
            // A null output field throws NullPointerException here.
            obj.getClass();
            q_2 output = (q_2) obj;
            if (!(output instanceof WrappingExtractorOutput)) {
                field.set(this, new WrappingExtractorOutput(output, this));
            }
        }
    }

    public AssAwareExtractor(w1.k_2 parserFactory, ass.AssHandler settings) {
        super(parserFactory, settings);
    }
}
