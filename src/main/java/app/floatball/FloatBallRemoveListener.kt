/*
 * Removes the cancel target window once its fade-out animation ends, using the view and window
 * manager held by the controller.
 */
package app.floatball

import android.animation.Animator

internal class FloatBallRemoveListener(val controller: FloatBallController) :
    Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) {}

    /**
     * Removal happens only when the view exists, is still attached and has a window manager.
     */
    override fun onAnimationEnd(animator: Animator) {
        if (controller.cancelView != null) {
            if (controller.cancelView!!.isAttachedToWindow) {
                if (controller.cancelWindowManager != null) {
                    controller.cancelWindowManager!!.removeViewImmediate(controller.cancelView)
                }
            }
        }
    }

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationRepeat(animator: Animator) {}
}
