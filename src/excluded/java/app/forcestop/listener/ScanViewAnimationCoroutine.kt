/*
 * Switches the junk-clean screen from its start state to the scanning list. It stops and hides the
 * progress view, shows the scanning and junk list layouts, fades and slides the list in, and then
 * starts the five item loading animations.
 */
package app.forcestop.listener

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import app.forcestop.ui.activity.JunkCleanActivity

fun scanViewAnimationCoroutine(activity: JunkCleanActivity) {
    activity.binding.scanProgressView.stop()
    activity.binding.scanProgressView.visibility = View.GONE
    activity.binding.startLayout.visibility = View.GONE
    activity.binding.scanningLayout.visibility = View.VISIBLE
    activity.binding.junkListLayout.visibility = View.VISIBLE
    val ofFloat = ObjectAnimator.ofFloat(activity.binding.junkListLayout, "alpha", 0.1f, 0.5f, 1.0f)
    // The list starts half the root layout's height below its final place and rises to 0 over 500
    // ms as alpha goes from 0.1 to 1.
    val ofFloat2 = ObjectAnimator.ofFloat(
        activity.binding.junkListLayout,
        "translationY",
        activity.binding.rootLayout.height / 2.0f,
        0.0f
    )
    val animatorSet = AnimatorSet()
    animatorSet.duration = 500L
    animatorSet.playTogether(ofFloat, ofFloat2)
    animatorSet.start()
    activity.binding.secondItemLoading.playAnimation()
    activity.binding.firstItemLoading.playAnimation()
    activity.binding.thirdItemLoading.playAnimation()
    activity.binding.fourthItemLoading.playAnimation()
    activity.binding.fifthItemLoading.playAnimation()
}
