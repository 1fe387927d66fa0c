// Stand-in for DefaultItemAnimator's MoveInfo: the moved holder (holder).
package androidx.recyclerview.widget;

public class MoveInfo {
    public ViewHolder holder;
}
