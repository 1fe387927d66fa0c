// Stand-in for RecyclerView's DefaultItemAnimator: pending removals (pendingRemovals), additions
// (pendingAdditions), moves (pendingMoves), changes (pendingChanges), the posted batches of additions (additionsList),
// moves (movesList), changes (changesList), and the running removals (removeAnimations).
package androidx.recyclerview.widget;

import java.util.ArrayList;

public class DefaultItemAnimator extends ItemAnimator {
    /**
     * Nothing here queues into these lists, whereas DefaultItemAnimator's animateRemove,
     * animateAdd, animateMove and animateChange fill them.
     */
    public final ArrayList pendingRemovals = new ArrayList();
    public final ArrayList pendingAdditions = new ArrayList();
    public final ArrayList pendingMoves = new ArrayList();
    public final ArrayList pendingChanges = new ArrayList();
    public final ArrayList additionsList = new ArrayList();
    public final ArrayList movesList = new ArrayList();
    public final ArrayList changesList = new ArrayList();
    public final ArrayList removeAnimations = new ArrayList();
}
