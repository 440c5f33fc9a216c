/*
 * Moves CpuCoolerActivity from its working state to its result state when the CPU cooler animation
 * ends, since only onAnimationEnd does any work. It logs the end event, stores the remind time
 * under the CPU cooler key, blocks cancelling and closes an attached cancel dialog. It then hides
 * the working card, plays the ending animation with CpuCoolerResultAction as its follow-up,
 * refreshes the notification on the IO dispatcher and calls finishKilling.
 */
package app.forcestop.listener

import analytics.Analytics
import android.animation.Animator
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.forcestop.ui.activity.CpuCoolerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.forcestop.util.CommonUtils

class CpuCoolerAnimatorListener constructor(private val activity: CpuCoolerActivity)  : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        onAnimeEnd()
    }

    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}

    private fun onAnimeEnd() {
        Analytics.logEvent("cpucooler_end")
        CommonUtils.saveLastRemindTime(activity, "key_cpu_cooler_interval")
        activity.canCancel = false
        // The safe call plus the isAdded check means a dialog is dismissed only when it exists and
        // is attached.
        if (activity.cancelDialog?.isAdded == true) {
            activity.cancelDialog?.dismissAllowingStateLoss()
        }
        activity.binding.cpuCoolerWorkingCard.visibility = View.GONE
        activity.pageState.playEndingAnima(
            activity.binding.pagResultAnim,
            activity.binding.pagResultAnimBack,
            activity.binding.resultText,
            CpuCoolerResultAction(activity)
        )
        activity.lifecycleScope.launch(Dispatchers.IO) {
            cpuCoolerUpdateNotificationCoroutine(activity)
        }
        activity.finishKilling()
    }
}
