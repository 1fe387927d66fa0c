// Stand-in for androidx StaggeredGridLayoutManager: the gap check (checkForGaps) ScheduledTask 3 runs; no spans are laid out, so there is no gap.
package androidx.recyclerview.widget;

public class StaggeredGridLayoutManager {
    public boolean checkForGaps() {
        return false;
    }
}
