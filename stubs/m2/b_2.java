// Stand-in for DefaultItemAnimator's batch runners: kind 0 moves (g_2), 1 changes (f_2), 2 additions (t0_2)
// animate their views back to rest, then the batch leaves its posted list (m, n, l).
package m2;

import android.view.View;
import java.util.ArrayList;

public class b_2 implements Runnable {
    private final h_2 animator;
    private final ArrayList batch;
    private final int kind;

    public b_2(h_2 animator, ArrayList batch, int kind) {
        this.animator = animator;
        this.batch = batch;
        this.kind = kind;
    }

    @Override
    public void run() {
        for (Object item : batch) {
            View view = kind == 0 ? ((g_2) item).a.a : kind == 1 ? ((f_2) item).a.a : ((t0_2) item).a;
            view.animate().translationX(0f).translationY(0f).alpha(1f).start();
        }
        (kind == 0 ? animator.m : kind == 1 ? animator.n : animator.l).removeIf(posted -> posted == batch);
    }
}
