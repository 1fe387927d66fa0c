// Stand-in for RecyclerView's ItemAnimator: the remove (removeDuration), move (moveDuration) and change
// (changeDuration) durations in ms.
package androidx.recyclerview.widget;

public class ItemAnimator {
    public long removeDuration = 120L;
    public long moveDuration = 250L;
    public long changeDuration = 250L;
}
