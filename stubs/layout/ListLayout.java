// Stand-in for RecyclerView's LayoutManager: its width, horizontal padding and children.
package layout;

import android.view.View;
import java.util.ArrayList;

public class ListLayout {
    public int width;
    public int paddingLeft;
    public int paddingRight;
    public final ArrayList<View> children = new ArrayList<>();

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public int getPaddingRight() {
        return paddingRight;
    }

    public View getChildAt(int index) {
        return children.get(index);
    }
}
