/*
 * Single boolean test over an Object, implemented here by AndPredicate and CharIsMatcher.
 */
package functional;

public interface Predicate {
    boolean apply(Object obj);
}
