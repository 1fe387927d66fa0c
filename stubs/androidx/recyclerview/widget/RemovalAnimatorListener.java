// Stand-in for DefaultItemAnimator's removal listener: when the fade ends the view is restored and the holder leaves the running list.
package androidx.recyclerview.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public class RemovalAnimatorListener extends AnimatorListenerAdapter {
    private final DefaultItemAnimator animator;
    private final ViewHolder holder;
    private final ViewPropertyAnimator animation;
    private final View view;

    public RemovalAnimatorListener(DefaultItemAnimator animator, ViewHolder holder, ViewPropertyAnimator animation, View view) {
        this.animator = animator;
        this.holder = holder;
        this.animation = animation;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator unused) {
        animation.setListener(null);
        view.setAlpha(1f);
        // Unlike in DefaultItemAnimator, no remove-finished dispatch follows, so listeners never
        // hear that the removal ended.
        animator.removeAnimations.remove(holder);
    }
}
