// Stand-in for RecyclerView's FastScroller: its hide animator (z) and animation state (A).
package m2;

import android.animation.ValueAnimator;

public class l_2 {
    public final ValueAnimator z = ValueAnimator.ofFloat(0f, 1f);
    public int A;
}
