/*
 * Checks DoubleMathUtil's integer, power-of-two and base-2 logarithm predicates at their edges:
 * exact large values, subnormals, zero, infinity and NaN.
 */
package app.mathutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DoubleMathUtilTest {
    @Test
    public void mathematicalIntegers() {
        // 2^52 + 1 is still exact, since doubles below 2^53 hold every integer.
        for (double x : new double[] {0.0, 3.0, 0x1p52 + 1}) {
            assertTrue(String.valueOf(x), DoubleMathUtil.isMathematicalInteger(x));
        }
        // 2^51 + 0.5 is exact too, because the spacing there is 0.5, so it must count as
        // non-integral. Double.MIN_VALUE is the smallest subnormal.
        for (double x : new double[] {2.5, 0x1p51 + 0.5, Double.MIN_VALUE, Double.NaN}) {
            assertFalse(String.valueOf(x), DoubleMathUtil.isMathematicalInteger(x));
        }
    }

    @Test
    public void powersOfTwo() {
        for (double x : new double[] {4.0, Double.MIN_VALUE}) {
            assertTrue(String.valueOf(x), DoubleMathUtil.isPowerOfTwo(x));
        }
        for (double x : new double[] {0.0, 3.0, Double.POSITIVE_INFINITY}) {
            assertFalse(String.valueOf(x), DoubleMathUtil.isPowerOfTwo(x));
        }
    }

    @Test
    public void log2CeilingOfNormalAndSubnormalValues() {
        assertEquals(3, DoubleMathUtil.log2Ceiling(8.0));
        assertEquals(4, DoubleMathUtil.log2Ceiling(9.0));
        // 3 * MIN_VALUE is 3 * 2^-1074, which lies between 2^-1073 and 2^-1072, so its ceiling is
        // -1072.
        assertEquals(-1072, DoubleMathUtil.log2Ceiling(3 * Double.MIN_VALUE));
    }

    @Test
    public void log2CeilingRejectsBadInput() {
        for (double x : new double[] {-1.0, Double.NaN}) {
            assertThrows(String.valueOf(x), IllegalArgumentException.class, () -> DoubleMathUtil.log2Ceiling(x));
        }
    }
}
