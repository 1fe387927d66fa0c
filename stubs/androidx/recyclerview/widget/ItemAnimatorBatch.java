// Stand-in for DefaultItemAnimator's batch runners: kind 0 moves (MoveInfo), 1 changes (ChangeInfo), 2 additions (ViewHolder)
// animate their views back to rest, then the batch leaves its posted list (movesList, changesList, additionsList).
package androidx.recyclerview.widget;

import android.view.View;
import java.util.ArrayList;

public class ItemAnimatorBatch implements Runnable {
    private final DefaultItemAnimator animator;
    private final ArrayList batch;
    private final int kind;

    public ItemAnimatorBatch(DefaultItemAnimator animator, ArrayList batch, int kind) {
        this.animator = animator;
        this.batch = batch;
        this.kind = kind;
    }

    @Override
    public void run() {
        for (Object item : batch) {
            // A change restores the old view here, while DefaultItemAnimator fades the old view
            // out and the new one in.
            View view = kind == 0 ? ((MoveInfo) item).holder.itemView : kind == 1 ? ((ChangeInfo) item).oldHolder.itemView : ((ViewHolder) item).itemView;
            view.animate().translationX(0f).translationY(0f).alpha(1f).start();
        }
        (kind == 0 ? animator.movesList : kind == 1 ? animator.changesList : animator.additionsList).removeIf(posted -> posted == batch);
    }
}
