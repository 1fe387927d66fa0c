// Stand-in for DefaultItemAnimator's ChangeInfo: the changed holder (a).
package androidx.recyclerview.widget;

public class ChangeInfo {
    public ViewHolder a;
}
