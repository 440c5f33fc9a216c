/*
 * Launches a main-thread coroutine that adds one snowflake image to the cooler screen's root, with
 * a random size and a start position above the top. It animates the flake falling, drifting
 * sideways and fading out, all at once. The animation lasts a random three to four seconds, and
 * the view removes itself from the root when it ends, so repeated calls do not pile up views. The
 * returned job completes once the animation has started, not when it ends.
 */
package app.forcestop.listener

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.forcestop.ui.activity.CpuCoolerActivity
import app.forcestop.util.CommonUtils
import com.cookiedevs.killapps.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun snowGeneration(
    scope: CoroutineScope,
    activity: CpuCoolerActivity,
    layoutWidth: Int,
    layoutHeight: Int
): Job = scope.launch(Dispatchers.Main) {
    val snowFlake = AppCompatImageView(activity, null)
    snowFlake.setImageResource(R.drawable.ic_snow)
    activity.binding.root.addView(snowFlake)
    // The cast relies on the root being a ConstraintLayout, which gives the added view
    // ConstraintLayout params; any other root type throws ClassCastException.
    val layoutParams = snowFlake.layoutParams as ConstraintLayout.LayoutParams
    // A whole number from 5 to 32 dp inclusive, used for both width and height, so the flake is
    // square.
    val snowSize = (5..32).random().toFloat()
    layoutParams.width = CommonUtils.dpToPx(activity, snowSize).toInt()
    layoutParams.height = CommonUtils.dpToPx(activity, snowSize).toInt()
    snowFlake.layoutParams = layoutParams
    // start somewhere across the width, just above the visible area
    snowFlake.x = (1..9).random() * layoutWidth * 0.1f
    // The y offset is a negative tenth multiple of the height: with height 2000 it is -200, -400
    // or -600.
    snowFlake.y = (1..3).random() * layoutHeight * -0.1f
    // Despite its name, this animates translationY from the start y to below the bottom, because
    // subtracting a negative term adds 10 to 30 percent of the height; with height 2000 it ends at
    // 2200, 2400 or 2600.
    val scaleY = ObjectAnimator.ofFloat(
        snowFlake, "translationY",
        snowFlake.y, layoutHeight - (1..3).random() * layoutHeight * -0.1f
    )
    scaleY.interpolator = AccelerateInterpolator()
    // Sideways drift through four keyframes that end back at the start x: the first moves by -10
    // to +20 px, the second subtracts -15 to 30, so the flake can swing either way.
    val scaleX = ObjectAnimator.ofFloat(
        snowFlake,
        "translationX",
        snowFlake.x,
        snowFlake.x + (-10..20).random(),
        snowFlake.x - (-15..30).random(),
        snowFlake.x
    )
    scaleX.interpolator = LinearInterpolator()
    // Fades from a random opacity of 0.7 to 1.0 down to fully transparent.
    val alpha = ObjectAnimator.ofFloat(snowFlake, "alpha", (7..10).random() * 0.1f, 0f)
    val snowFlakeAnimatorSet = AnimatorSet()
    snowFlakeAnimatorSet.playTogether(scaleY, scaleX, alpha)
    // The set's duration applies to every child animator, so all three run together for 3000 to
    // 4000 ms.
    snowFlakeAnimatorSet.duration = (3000..4000).random().toLong()
    snowFlakeAnimatorSet.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            activity.binding.root.removeView(snowFlake)
        }
    })
    snowFlakeAnimatorSet.start()
}
