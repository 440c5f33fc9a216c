/*
 * Removes a temporary image view from the activity's root once its animation ends. Start, cancel
 * and repeat do nothing.
 */
package app.forcestop.listener

import android.animation.Animator
import android.widget.ImageView
import app.forcestop.ui.activity.KillQuickActivity

/**
 * 快速清理动画
 */
internal class KillQuickAnimatorListener(
    private val activity: KillQuickActivity, private val view: ImageView
) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {

        // A cancelled Animator also reports its end, so the view is removed in that case too.
        activity.binding.root.removeView(view)
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }
}
