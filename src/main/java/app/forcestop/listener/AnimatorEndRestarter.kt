/*
 * Restarts the given AnimatorSet whenever an animation it listens to ends, so attaching it to that
 * same set keeps the set looping until the listener is removed.
 */
package app.forcestop.listener

import android.animation.Animator
import android.animation.AnimatorSet

class AnimatorEndRestarter(private val mAnimatorSet: AnimatorSet):Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        //重新开始执行动画
        mAnimatorSet.start()
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
