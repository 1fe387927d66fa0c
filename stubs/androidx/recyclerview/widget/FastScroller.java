// Stand-in for RecyclerView's FastScroller: its hide animator (z) and animation state (A).
package androidx.recyclerview.widget;

import android.animation.ValueAnimator;

public class FastScroller {
    public final ValueAnimator z = ValueAnimator.ofFloat(0f, 1f);
    public int A;
}
