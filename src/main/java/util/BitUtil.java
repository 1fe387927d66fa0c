/*
 * Reads a double's exponent and significand bits for exact math, and inflates zlib data into a
 * growing buffer.
 */
package util;

import java.io.ByteArrayOutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/** Double bit helpers and zlib inflation used by DoubleMathUtil and ZlibAssTrackOutput. */
public final class BitUtil {
    /** True unless d is infinite or NaN. */
    public static boolean isFinite(double d) {
        // Math.getExponent gives MAX_EXPONENT + 1 for infinities and NaN, and at most MAX_EXPONENT
        // for every other value.
        return Math.getExponent(d) <= Double.MAX_EXPONENT;
    }

    /** The significand of a finite d as a long: normal values get the implicit leading bit, subnormal bits are shifted left once. */
    public static long getSignificand(double d) {
        long bits = Double.doubleToRawLongBits(d) & 0xFFFFFFFFFFFFFL;
        // For 1.5 the mask keeps 0x8000000000000, and the implicit bit 2^52 makes it
        // 0x18000000000000. Subnormals report exponent MIN_EXPONENT - 1.
        return Math.getExponent(d) == Double.MIN_EXPONENT - 1 ? bits << 1 : bits | 0x10000000000000L;
    }

    /** Inflates the zlib stream in data[offset, offset + length); throws if it is not a complete stream. */
    public static byte[] inflate(byte[] data, int offset, int length) throws DataFormatException {
        Inflater inflater = new Inflater();
        inflater.setInput(data, offset, length);
        // Twice the input length is only a starting capacity; the buffer grows for larger output.
        ByteArrayOutputStream out = new ByteArrayOutputStream(length * 2);
        byte[] chunk = new byte[4096];
        try {
            while (!inflater.finished()) {
                int count = inflater.inflate(chunk);
                // No output while the inflater wants more input or a dictionary means the stream
                // stopped early. Without this check the loop would spin forever.
                if (count == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    throw new DataFormatException("incomplete zlib stream");
                }
                out.write(chunk, 0, count);
            }
        } finally {
            // end frees the inflater's native memory even when inflation throws.
            inflater.end();
        }
        return out.toByteArray();
    }
}
