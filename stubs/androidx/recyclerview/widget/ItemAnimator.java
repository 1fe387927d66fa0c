// Stand-in for RecyclerView's ItemAnimator: the remove (d), move (e) and change (f) durations in ms.
package androidx.recyclerview.widget;

public class ItemAnimator {
    public long d = 120L;
    public long e = 250L;
    public long f = 250L;
}
