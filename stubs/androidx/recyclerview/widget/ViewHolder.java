// Stand-in for RecyclerView's ViewHolder: its item view (a).
package androidx.recyclerview.widget;

import android.view.View;

public class ViewHolder {
    public View a;
}
