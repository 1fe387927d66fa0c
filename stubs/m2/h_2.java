// Stand-in for RecyclerView's DefaultItemAnimator: pending removals (h), additions (i), moves (j), changes (k),
// the posted batches of additions (l), moves (m), changes (n), and the running removals (q).
package m2;

import java.util.ArrayList;

public class h_2 extends d0_2 {
    public final ArrayList h = new ArrayList();
    public final ArrayList i = new ArrayList();
    public final ArrayList j = new ArrayList();
    public final ArrayList k = new ArrayList();
    public final ArrayList l = new ArrayList();
    public final ArrayList m = new ArrayList();
    public final ArrayList n = new ArrayList();
    public final ArrayList q = new ArrayList();
}
