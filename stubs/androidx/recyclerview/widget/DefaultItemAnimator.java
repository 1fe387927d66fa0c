// Stand-in for RecyclerView's DefaultItemAnimator: pending removals (h), additions (i), moves (j), changes (k),
// the posted batches of additions (l), moves (m), changes (n), and the running removals (q).
package androidx.recyclerview.widget;

import java.util.ArrayList;

public class DefaultItemAnimator extends ItemAnimator {
    public final ArrayList h = new ArrayList();
    public final ArrayList i = new ArrayList();
    public final ArrayList j = new ArrayList();
    public final ArrayList k = new ArrayList();
    public final ArrayList l = new ArrayList();
    public final ArrayList m = new ArrayList();
    public final ArrayList n = new ArrayList();
    public final ArrayList q = new ArrayList();
}
