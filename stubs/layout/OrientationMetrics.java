// Stand-in for RecyclerView's horizontal OrientationHelper: measures children of a ListLayout including
// decoration insets and margins; lastTotalSpace is the total space of the previous layout (MIN_VALUE: none).
package layout;

import android.view.View;

public class OrientationMetrics {
    public final ListLayout layout;
    public int lastTotalSpace = Integer.MIN_VALUE;

    public OrientationMetrics(ListLayout layout) {
        this.layout = layout;
    }

    public int getStartAfterPadding() {
        return layout.getPaddingLeft();
    }

    public int getEndAfterPadding() {
        return layout.width - layout.getPaddingRight();
    }

    public int getTotalSpace() {
        return getEndAfterPadding() - getStartAfterPadding();
    }

    public int getDecoratedStart(View view) {
        ItemLayoutParams params = (ItemLayoutParams) view.getLayoutParams();
        return view.getLeft() - params.decorInsets.left - params.leftMargin;
    }

    public int getDecoratedEnd(View view) {
        ItemLayoutParams params = (ItemLayoutParams) view.getLayoutParams();
        return view.getRight() + params.decorInsets.right + params.rightMargin;
    }

    public int getDecoratedMeasurement(View view) {
        return getDecoratedEnd(view) - getDecoratedStart(view);
    }
}
