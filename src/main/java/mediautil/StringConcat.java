/*
 * Builds strings from a number placed between a prefix and a suffix.
 */
package mediautil;

/** String building the app's channel names use. */
public final class StringConcat {
    /** Puts value between prefix and suffix: 3, "a/", "/b" gives "a/3/b". */
    public static String wrap(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }
}
