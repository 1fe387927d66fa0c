// Stand-in for RecyclerView's ItemAnimator: the remove (d), move (e) and change (f) durations in ms.
package m2;

public class d0_2 {
    public long d = 120L;
    public long e = 250L;
    public long f = 250L;
}
