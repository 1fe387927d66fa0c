// Stand-in for Media3's effect-support holder: the supplier ValueSupplier reads (none is set here).
package effects;

public final class EffectsSupport {
    public static functional.Supplier supplier;
}
