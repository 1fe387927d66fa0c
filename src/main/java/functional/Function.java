/*
 * Maps one Object to another, and redeclares equals so implementations can define their own
 * equality.
 */
package functional;

public interface Function {
    Object apply(Object obj);

    @Override
    boolean equals(Object obj);
}
