/*
 * Spawns one falling snowflake per start call. An image view of random size and position is added
 * to the snow container on the main thread. It is then animated downward, sideways and toward full
 * transparency at the same time, and removed when the animation ends. Calling start repeatedly is
 * what produces a snowfall.
 */
package app.forcestop.coroutines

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

class SnowGenerator(
    private val scope: CoroutineScope,
    private val activity: CpuCoolerActivity,
    private val locationX: Int,
    private val locationY: Int
) {

    /**
     * Returns the launched Job, so a caller can cancel it before the flake is added.
     */
    fun start(): Job {
       return scope.launch(Dispatchers.Main) {
            val imageView = AppCompatImageView(activity)
            imageView.setImageResource(R.mipmap.ic_snow)
            activity.binding.snowContainer.addView(imageView)
            val layoutParams = imageView.layoutParams as ConstraintLayout.LayoutParams
            // The side is between 5 and 32 dp inclusive, converted to pixels for both width and
            // height.
            val snowSize = (5..32).random().toFloat()
            layoutParams.width = CommonUtils.dpToPx(activity, snowSize).toInt()
            layoutParams.height = CommonUtils.dpToPx(activity, snowSize).toInt()
            imageView.layoutParams = layoutParams
            // The horizontal start is one to nine tenths of locationX; with locationX 500 and a
            // pick of 3, this is 150.
            imageView.x = locationX.toFloat() * ((1..9).random().toFloat() * 0.1f)
            imageView.y =
                locationY.toFloat() * (-0.1f * (1..3).random().toFloat()) //显示出一部分，竖直方向
            val translateYAnimator = ObjectAnimator.ofFloat(
                imageView,
                "translationY",
                imageView.y,    //起始位置
                locationY.toFloat() - (-0.1f * (1..3).random().toFloat()) * locationY
            )
            translateYAnimator.interpolator = AccelerateInterpolator()
            // The keyframes drift right by up to 20 px, then left by up to 30 px, and then back to
            // the start x.
            val translateXAnimator = ObjectAnimator.ofFloat(
                imageView, "translationX", imageView.x,
                imageView.x + (-10..20).random()
                    .toFloat(),
                imageView.x - (-15..30).random()
                    .toFloat(),
                imageView.x//轻微的左右偏移
            )
            translateXAnimator.interpolator = LinearInterpolator()
            val alphaAnimator =
                ObjectAnimator.ofFloat(imageView, "alpha", 0.1f * (7..10).random().toFloat(), 0f)
            //淡出
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(
                translateYAnimator,
                translateXAnimator,
                alphaAnimator
            ) //一起执行3个动画
            animatorSet.duration = (2000..3000).random()
                .toLong()  //持续时间
            animatorSet.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Removing the view on end keeps finished flakes from piling up in the
                    // container.
                    activity.binding.snowContainer.removeView(imageView)
                }
            })
            animatorSet.start()
        }
    }
}
