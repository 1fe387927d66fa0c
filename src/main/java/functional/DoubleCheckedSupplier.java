/*
 * Computes the delegate's value once, on the first get, using a double-checked lock. It then
 * replaces the delegate with the UNSET sentinel, so the delegate is released and later calls read
 * the cached value without locking.
 */
package functional;

public final class DoubleCheckedSupplier implements Supplier {
    /**
     * Compared only by identity. Its kind 0 makes get throw, so it is never meant to be called.
     */
    public static final ValueSupplier UNSET = new ValueSupplier(0);
    public Object value;
    public final Object lock = new Object();
    public volatile Supplier delegate;

    public DoubleCheckedSupplier(Supplier delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object get() {
        if (this.delegate != UNSET) {
            synchronized (this.lock) {
                if (this.delegate != UNSET) {
                    Object obj = this.delegate.get();
                    this.value = obj;
                    // Writing the volatile delegate after value makes the value visible to any
                    // thread that then sees UNSET. If delegate.get throws, the delegate stays set
                    // and the next call retries.
                    this.delegate = UNSET;
                    return obj;
                }
            }
        }
        return this.value;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Suppliers.memoize(");
        Supplier current = this.delegate;
        sb.append(current == UNSET ? "<supplier that returned " + this.value + ">" : current);
        sb.append(")");
        return sb.toString();
    }
}
