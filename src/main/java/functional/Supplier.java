/*
 * Produces an Object on each get() call, taking no arguments.
 */
package functional;

public interface Supplier {
    Object get();
}
