// Stand-in for DefaultItemAnimator's removal listener: when the fade ends the view is restored and the holder leaves the running list.
package m2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public class c_2 extends AnimatorListenerAdapter {
    private final h_2 animator;
    private final t0_2 holder;
    private final ViewPropertyAnimator animation;
    private final View view;

    public c_2(h_2 animator, t0_2 holder, ViewPropertyAnimator animation, View view) {
        this.animator = animator;
        this.holder = holder;
        this.animation = animation;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator unused) {
        animation.setListener(null);
        view.setAlpha(1f);
        animator.q.remove(holder);
    }
}
