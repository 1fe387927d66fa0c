/*
 * Combines a list of Predicates into one that holds only when every element holds, testing them in
 * list order and stopping at the first false. An empty list accepts everything. Equality and
 * hashing follow the list, and toString renders as "Predicates.and(a,b)".
 */
package functional;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

public final class AndPredicate implements Predicate, Serializable {
    /**
     * Held by reference as passed, so later changes to the list change the result. Each element
     * must be a Predicate, or apply throws ClassCastException when it reaches that element.
     */
    public final List predicates;

    public AndPredicate(List list) {
        this.predicates = list;
    }

    @Override
    public final boolean apply(Object obj) {
        for (int i = 0; i < this.predicates.size(); i++) {
            if (!((Predicate) this.predicates.get(i)).apply(obj)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof AndPredicate) {
            return this.predicates.equals(((AndPredicate) obj).predicates);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Offsetting by a fixed constant keeps this hash distinct from the bare list's hash.
        return this.predicates.hashCode() + 306654252;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Predicates.and(");
        Iterator<Object> it = this.predicates.iterator();
        boolean first = true;
        while (it.hasNext()) {
            if (!first) {
                sb.append(',');
            }
            sb.append(it.next());
            first = false;
        }
        sb.append(')');
        return sb.toString();
    }
}
