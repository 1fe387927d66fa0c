// Stand-in for DefaultItemAnimator's MoveInfo: the moved holder (a).
package androidx.recyclerview.widget;

public class MoveInfo {
    public ViewHolder a;
}
