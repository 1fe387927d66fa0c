// Stand-in for the Media3 builder's supplier of a fixed component (kind says which component it is).
package exoplayer;

public final class FixedSupplier implements com.google.common.base.Supplier {
    public final int kind;
    public final Object value;

    public FixedSupplier(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public Object get() {
        return value;
    }
}
