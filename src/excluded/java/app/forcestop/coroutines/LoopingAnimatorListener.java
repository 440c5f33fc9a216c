/*
 * Restarts the given AnimatorSet whenever an animation it listens to ends, so attaching it to that
 * same set makes the set loop without end.
 */
package app.forcestop.coroutines;

import android.animation.Animator;
import android.animation.AnimatorSet;

public final class LoopingAnimatorListener implements Animator.AnimatorListener {
    public final AnimatorSet set;

    public LoopingAnimatorListener(AnimatorSet animatorSet) {
        this.set = animatorSet;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        // Android calls onAnimationEnd after a cancel too, so the way to stop the loop is to
        // remove this listener.
        this.set.start();
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
    }
}
