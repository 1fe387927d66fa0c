/*
 * Tests the functional helpers. AndPredicate stops at the first false and is equal to another by
 * its list contents. CharIsMatcher matches one Character. MemoizingSupplier and
 * DoubleCheckedSupplier call their delegate until one call succeeds and then keep that value. The
 * Flaky delegate throws on its first call, which shows that a failure is not cached.
 */
package functional;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class FunctionalTest {
    @Test
    public void andPredicateStopsAtTheFirstFalse() {
        List<Object> seen = new ArrayList<>();
        // ArrayList.add returns true, so yes returns true and no returns false, and each records
        // that it was called.
        Predicate yes = o -> seen.add("yes");
        Predicate no = o -> !seen.add("no");
        assertFalse(new AndPredicate(List.of(yes, no, yes)).apply("x"));
        // The third predicate never runs, because evaluation stopped at no.
        assertEquals(List.of("yes", "no"), seen);
        // An empty list gives true.
        assertTrue(new AndPredicate(List.of()).apply("x"));
    }

    @Test
    public void andPredicatesWithEqualListsAreEqual() {
        Predicate p = o -> true;
        AndPredicate and = new AndPredicate(List.of(p));
        // Equality compares list contents, so an ArrayList equals an immutable list with the same
        // elements.
        assertEquals(and, new AndPredicate(new ArrayList<>(List.of(p))));
        assertEquals(and.hashCode(), new AndPredicate(List.of(p)).hashCode());
        assertNotEquals(and, new AndPredicate(List.of(p, p)));
        // An AndPredicate is never equal to a bare list, even one with the same elements.
        assertNotEquals(and, List.of(p));
    }

    @Test
    public void charIsMatcherMatchesOnlyItsChar() {
        CharIsMatcher comma = new CharIsMatcher(',');
        assertTrue(comma.apply(','));
        assertFalse(comma.apply(';'));
        // apply takes an Object and casts it to a Character, so a String throws.
        assertThrows(ClassCastException.class, () -> comma.apply(","));
        // toString writes the char as a four-digit hex escape, here 002C for ','.
        assertEquals("CharMatcher.is('\\u002C')", comma.toString());
    }

    /** A delegate that throws on its first call and then counts its calls. */
    private static final class Flaky implements Supplier {
        int calls;

        @Override
        public Object get() {
            if (++calls == 1) throw new IllegalStateException("first");
            return "value " + calls;
        }
    }

    /**
     * The first get passes the delegate's throw through. The second computes "value 2", the third
     * returns the kept value, and so the delegate runs exactly twice.
     */
    private static void assertMemoizesAfterARetry(Flaky delegate, Supplier memo) {
        assertThrows(IllegalStateException.class, memo::get);
        assertEquals("value 2", memo.get());
        assertEquals("value 2", memo.get());
        assertEquals(2, delegate.calls);
    }

    @Test
    public void memoizingSupplierCallsOnceAndRetriesAfterAThrow() throws Exception {
        Flaky delegate = new Flaky();
        assertMemoizesAfterARetry(delegate, new MemoizingSupplier(delegate));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            // The intersection cast makes the lambda Serializable, so the supplier wrapping it can
            // be written to the stream.
            out.writeObject(new MemoizingSupplier((Supplier & Serializable) () -> "value"));
        }
        // The copy read back from the bytes still produces the delegate's value.
        Object copy = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("value", ((MemoizingSupplier) copy).get());
    }

    @Test
    public void doubleCheckedSupplierCallsOnceAndRetriesAfterAThrow() {
        Flaky delegate = new Flaky();
        DoubleCheckedSupplier memo = new DoubleCheckedSupplier(delegate);
        assertMemoizesAfterARetry(delegate, memo);
        // Once a value is kept, toString shows that value.
        assertEquals("Suppliers.memoize(<supplier that returned value 2>)", memo.toString());
    }
}
