/*
 * Static helpers that inspect finite doubles: a whole-number test, a power-of-two test, and a
 * base-2 logarithm rounded up. Each helper first checks util.BitUtil.isFinite, and log2Ceiling
 * calls isPowerOfTwo to decide whether to raise the exponent by one.
 */
package app.mathutil;

import java.math.RoundingMode;

public abstract class DoubleMathUtil {
    public static final int ZERO;

    /**
     * Zero is accepted on its own. Otherwise 52 minus the trailing zero count of util.BitUtil.getSignificand(x) must
     * not exceed the unbiased exponent of x.
     */
    public static boolean isMathematicalInteger(double x) {
        return util.BitUtil.isFinite(x) && (x == 0.0 || 52 - Long.numberOfTrailingZeros(util.BitUtil.getSignificand(x)) <= Math.getExponent(x));
    }

    public static boolean isPowerOfTwo(double x) {
        if (x > 0.0 && util.BitUtil.isFinite(x)) {
            long bits = util.BitUtil.getSignificand(x);
            // True when bits has at most one set bit. Subtracting one clears the lowest set bit,
            // so the AND is zero only in that case.
            if ((bits & (bits - 1)) == 0) return true;
        }
        return false;
    }

    public static int log2Ceiling(double x) {
        if (x > 0.0 && util.BitUtil.isFinite(x)) {
            int exponent = Math.getExponent(x);
            // Math.getExponent returns Double.MIN_EXPONENT - 1 for subnormals, so only normal
            // values reach the switch. Subnormals take the scaled recursive call below.
            if (Math.getExponent(x) >= Double.MIN_EXPONENT) {
                boolean increment = false;

                // The switch is on the constant CEILING, so the CEILING case decides: the exponent
                // is raised unless x is a power of two. For 5.0 the exponent 2 becomes 3, for 4.0
                // it stays 2, and for 0.75 the exponent -1 becomes 0.
                switch (RoundingMode.CEILING) {
                    case UNNECESSARY:
                        if (!isPowerOfTwo(x)) {
                            throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
                        }
                        break;
                    case FLOOR:
                        break;
                    case DOWN:
                        increment = exponent < 0 & !isPowerOfTwo(x);
                        break;
                    case UP:
                        increment = exponent >= 0 & !isPowerOfTwo(x);
                        break;
                    case HALF_EVEN:
                    case HALF_UP:
                    case HALF_DOWN:
                        // Significand mapped into [1, 2).
                        double x2 = Double.longBitsToDouble(Double.doubleToRawLongBits(x) & 4503599627370495L | 4607182418800017408L);
                        increment = x2 * x2 > 2.0;
                        break;
                    case CEILING:
                        increment = !isPowerOfTwo(x);
                        break;
                    default:
                        throw new AssertionError();
                }

                return increment ? exponent + 1 : exponent;
            }
            // Subnormal: scale into the normal range first.
            return log2Ceiling(x * 4.503599627370496E15) - 52;
        }
        // Zero, negative, NaN and infinite x reach this line; checkArgument with false throws
        // IllegalArgumentException carrying this message.
        com.google.common.base.Preconditions.checkArgument(false, "x must be positive and finite");
        return ZERO;
    }

    static {
        ZERO = 0;
        Math.log(2.0);
    }
}
