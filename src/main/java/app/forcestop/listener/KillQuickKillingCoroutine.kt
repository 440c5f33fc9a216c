/*
 * Runs the quick-kill screen: it picks the list of apps, then on the main thread steps through
 * them one per tick. Each step updates the progress views, tries to kill the app's background
 * processes and flies its icon into the target view. After the last app it measures the change in
 * used memory and hides the killing layout. It then plays the result animation and refreshes the
 * notification on an IO thread.
 */
package app.forcestop.listener

import analytics.Analytics
import app.forcestop.ui.activity.KillQuickActivity
import app.forcestop.ui.AppInfoWrapper
import app.forcestop.util.CommonUtils
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.ActivityManager
import android.content.Context
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.cookiedevs.killapps.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.text.NumberFormat

class KillQuickKillingCoroutine(private val scope: CoroutineScope, private val activity: KillQuickActivity) {

    suspend fun run() {
        val appList: List<AppInfoWrapper>

        // A non-empty lazyAppState is copied into a new list. Only when it is empty are the
        // running apps queried, with the activity's includeSystem flag.
        if (activity.lazyAppState.size != 0) {
            appList = ArrayList<AppInfoWrapper>().apply {
                addAll(activity.lazyAppState)
            }
        } else {
            appList = CommonUtils.getRunningApps(activity, activity.includeSystem)

        }


        //启动播放
        scope.launch(Dispatchers.Main) {
            // The animator touches views, so it is launched on Main. run() returns once the launch
            // is made, without waiting for the animation.
            val angelLinesPlayer = KillingCardAnimator(appList, activity)
            angelLinesPlayer.animate()
        }

    }

    private class KillingCardAnimator(
        private val list: List<AppInfoWrapper>,
        private val activity: KillQuickActivity
    ) {

        /**
         * Each app takes one tickDelay, because of the delay at the end of every pass. Thirty apps
         * therefore take about thirty ticks in all.
         */
        suspend fun animate() {

            //显示加载
            activity.showLoading()


            val count = list.size
            val actManager =
                activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val runningAppCounts = list.size

            // The max equals the app count, so setting progress to i + 1 fills the bar exactly on
            // the last app.
            activity.binding.progressKill.max = runningAppCounts

            // 记录起始内存
            var mem1: Long = CommonUtils.getUsedMemory()?.toLong() ?: 0
            // The missing permission is reported once, before the loop. The loop still runs the
            // visual steps for every app.
            if (!activity.hasKillPermission) {
                //发送无权限日志
                Analytics.reportNoPermission("quick_kill")
            }


            for (i in 0 until runningAppCounts) {

                // 设置当前查杀应用名称
                activity.binding.tvAppName.setText(list[i].label)
                activity.binding.progressKill.setProgress(i + 1)
                // 设置当前查杀进度数字, like "3/30"
                activity.binding.tvWorkingNum
                    .setText(activity.getResources().getString(R.string.kill_quick_working_num, i + 1, runningAppCounts))
                // 设置当前查杀的百分比, like "10%"
                val format = NumberFormat.getPercentInstance()
                format.setGroupingUsed(false)
                format.setMaximumFractionDigits(0)
                // For example, i = 2 with 30 apps gives 3 / 30 = 0.1, shown as "10%" with no
                // fraction digits.
                val qtyStr = format.format((i + 1).toDouble() / runningAppCounts)
                activity.binding.tvPercent.setText(qtyStr)

                // 包名
                val processName = list[i].info.packageName
                if (activity.hasKillPermission) {
                    // Any exception from the kill call is ignored, so the loop moves on to the
                    // next app.
                    try {
                        // 结束任务
                        actManager.killBackgroundProcesses(processName)
                    } catch (ignored: Exception) {
                    }
                }


                val imageView = ImageView(activity)
                Glide.with(imageView).load("package.icon:${processName}").into(imageView)
                activity.binding.layoutRoot.addView(imageView)
                // The cast relies on layoutRoot being a ConstraintLayout, whose addView gives the
                // child params of that type.
                val layoutParams =
                    imageView.getLayoutParams() as ConstraintLayout.LayoutParams
                layoutParams.width = CommonUtils.dpToPx(activity, 35f).toInt()
                layoutParams.height = CommonUtils.dpToPx(activity, 35f).toInt()
                imageView.setLayoutParams(layoutParams)

                val location = IntArray(2)
                activity.binding.killTarget.getLocationOnScreen(location)
                val finalX = location[0]
                val finalWidth = activity.binding.killTarget.getWidth()
                val finalHeight = activity.binding.killTarget.getHeight()
                // Example: a target with its top at 400 px, a height of 200 and 10 dp = 30 px
                // gives finalY = 400 + 100 - 30 = 470.
                val finalY = location[1].toFloat() + finalHeight / 2 - CommonUtils.dpToPx(
                    activity,
                    10f
                ).toInt()


                // Example: a target at x = 100 with width 300 and a 105 px icon gives startX = 295
                // (the right edge) and endX = 150.
                val startX = finalX + finalWidth - layoutParams.width
                val endX = finalWidth / 2.toFloat()
                val startY = finalY

                imageView.x = startX.toFloat()
                imageView.y = startY

                // Animation
                val translateX = ObjectAnimator
                    .ofFloat(imageView, "translationX", startX.toFloat(), endX)

                // The icon rises through two keyframes, 90 px and then 140 px above its start.
                val translateY = ObjectAnimator
                    .ofFloat(
                        imageView, "translationY", startY, startY - 90, startY - 140
                    )

                val alpha = ObjectAnimator.ofFloat(imageView, "alpha", 1f, 0f)
                // 旋转
                val rotate = ObjectAnimator.ofFloat(imageView, "rotation", 0f, 180f)
                // 缩小
                val scaleX = ObjectAnimator.ofFloat(imageView, "scaleX", 1f, 0.5f)
                val scaleY = ObjectAnimator.ofFloat(imageView, "scaleY", 1f, 0.5f)
                val set = AnimatorSet()
                set.playTogether(translateX, translateY, alpha, rotate, scaleX, scaleY)

                // The duration matches the tick delay, so each icon finishes fading about when the
                // next one starts.
                set.duration = activity.tickDelay
                set.interpolator = DecelerateInterpolator()
                set.addListener(KillQuickAnimatorListener(activity, imageView))
                set.start()

                delay(activity.tickDelay)

            }
            //算出最终释放的内存。
            val mem2 = (CommonUtils.getUsedMemory()?.toLong() ?: 0)

            // The absolute difference is used, so a rise in used memory also shows as a positive
            // amount. A null reading counts as 0.
            val ram = (kotlin.math.abs(mem2 - mem1)).run { CommonUtils.splitSize(this) }


            Analytics.logEvent("quickkill_end")

            activity.finishKilling()

            //关闭弹框
            activity.cancelDialog?.run {
                // The dialog is dismissed only when it is added, and with state loss allowed, so
                // it works after the activity's state is saved.
                if (this.isAdded) {
                    dismissAllowingStateLoss()
                }
            }
            activity.cancelConfirmEnabled = false
            //隐藏
            activity.binding.layoutKilling.visibility = View.GONE


            //执行展示结果动画
            activity.tracker.playEndingAnima(
                activity.binding.pagResultAnim,
                activity.binding.pagResultAnimBack,
                activity.binding.resultText,
                KillQuickResultAction(activity, ram, runningAppCounts)
            )

            // This runs in the activity's own lifecycleScope, not in the scope passed in.
            activity.lifecycleScope.launch(Dispatchers.IO) {
                updateNotificationCoroutine(activity)
            }
        }
    }
}
