/*
 * Decrements the junk group's state by one on each animation repeat. Start, end and cancel leave
 * it untouched.
 */
package widget

import android.animation.Animator
import app.forcestop.ui.widget.view.JunkGroupView

internal class JunkGroupAnimatorListener(private val group: JunkGroupView): Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) {
          // For example, a state of 3 with two repeats ends at 1.
          group.state = group.state - 1
    }
    override fun onAnimationEnd(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
