// Stand-in for DefaultItemAnimator's ChangeInfo: the changed holder (oldHolder).
package androidx.recyclerview.widget;

public class ChangeInfo {
    public ViewHolder oldHolder;
}
