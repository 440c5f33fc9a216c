package floatball

import android.animation.Animator

/** When the cancel view has faded out after a drag, takes it off the screen. */
internal class FloatBallAnimationListener(private val ball: FloatBall) : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) {}

    override fun onAnimationEnd(animator: Animator) {
        val view = ball.cancelView ?: return
        if (view.isAttachedToWindow) {
            ball.overlayWindowManager?.removeViewImmediate(view)
        }
        ball.cancelView = null
    }

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationRepeat(animator: Animator) {}
}
