// Stand-in for RecyclerView's ViewHolder: its item view (a).
package m2;

import android.view.View;

public class t0_2 {
    public View a;
}
