// Stand-in for RecyclerView's ViewBoundsCheck.Callback: the layout-helper role of AudioSinkBridge.
package layout;

import android.view.View;

public interface LayoutListener {
    View getChildAt(int index);

    int getParentStart();

    int getParentEnd();

    int getChildStart(View view);

    int getChildEnd(View view);
}
