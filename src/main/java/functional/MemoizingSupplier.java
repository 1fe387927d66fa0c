/*
 * Caches the delegate's first result: the first get calls the delegate under the lock, and the
 * volatile initialized flag lets later calls skip locking. Only the delegate is serialized, so a
 * deserialized copy recomputes on its first get.
 */
package functional;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

public final class MemoizingSupplier implements Supplier, Serializable {
    public final Supplier delegate;
    /**
     * Written after value, so any thread that reads true also sees the cached value.
     */
    public transient volatile boolean initialized;
    public transient Object lock = new Object();
    public transient Object value;

    public MemoizingSupplier(Supplier delegate) {
        this.delegate = delegate;
    }

    // Field initializers don't run on deserialization, so the lock is made anew here.
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        this.lock = new Object();
    }

    @Override
    public final Object get() {
        if (!this.initialized) {
            synchronized (this.lock) {
                if (!this.initialized) {
                    // If the delegate throws, initialized stays false and the next call retries.
                    Object obj = this.delegate.get();
                    this.value = obj;
                    this.initialized = true;
                    return obj;
                }
            }
        }
        return this.value;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Suppliers.memoize(");
        sb.append(this.initialized ? "<supplier that returned " + this.value + ">" : this.delegate);
        sb.append(")");
        return sb.toString();
    }
}
