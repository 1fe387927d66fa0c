// Stand-in for androidx RecyclerView: only the item animator (itemAnimator) and the flag ScheduledTask
// clears (postedAnimatorRunner).
package androidx.recyclerview.widget;

public class RecyclerView {
    public ItemAnimator itemAnimator;
    public boolean postedAnimatorRunner;
}
