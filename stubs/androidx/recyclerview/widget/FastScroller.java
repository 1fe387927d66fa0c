// Stand-in for RecyclerView's FastScroller: its show/hide animator (showHideAnimator) and animation state
// (animationState).
package androidx.recyclerview.widget;

import android.animation.ValueAnimator;

public class FastScroller {
    public final ValueAnimator showHideAnimator = ValueAnimator.ofFloat(0f, 1f);
    public int animationState;
}
