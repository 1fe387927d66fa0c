// Stand-in for RecyclerView's ViewHolder: its item view (itemView).
package androidx.recyclerview.widget;

import android.view.View;

public class ViewHolder {
    public View itemView;
}
