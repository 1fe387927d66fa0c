// Stand-in for androidx RecyclerView: only the item animator (J) and the flag ScheduledTask clears (j0).
package androidx.recyclerview.widget;

public class RecyclerView {
    public androidx.recyclerview.widget.ItemAnimator J;
    public boolean j0;
}
