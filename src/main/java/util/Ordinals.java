/*
 * Maps one-based iterator state numbers to zero-based ordinals by subtracting one.
 */
package util;

public final class Ordinals {
    /** SplittingIterator's states 1 (ready), 2 (not ready), 3 (done), 4 (failed) as ordinals from 0. */
    public static int ordinalOf(int state) {
        return state - 1;
    }
}
