/*
 * One running-hash step in int arithmetic, wrapping on overflow; obj must be non-null.
 */
package util;

public final class HashUtil {
    /** One step of a running hash: (acc + obj.hashCode()) * mult. */
    public static int combine(int acc, int mult, Object obj) {
        return (acc + obj.hashCode()) * mult;
    }
}
