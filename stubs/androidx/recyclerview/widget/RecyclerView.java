// Stand-in for androidx RecyclerView: only the item animator (J) and the flag ScheduledTask clears (j0).
package androidx.recyclerview.widget;

public class RecyclerView {
    public m2.d0_2 J;
    public boolean j0;
}
