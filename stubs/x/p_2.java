// Stand-in for Media3's FlagSet: the event flags of one iteration.
package x;

public final class p_2 {
    public final android.util.SparseBooleanArray flags = new android.util.SparseBooleanArray();
}
