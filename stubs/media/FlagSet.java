// Stand-in for Media3's FlagSet: the event flags of one iteration.
package media;

public final class FlagSet {
    public final android.util.SparseBooleanArray flags = new android.util.SparseBooleanArray();
}
