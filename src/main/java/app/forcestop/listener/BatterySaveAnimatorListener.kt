/*
 * Moves BatterySaveActivity from its working state to its result state when the battery-saver
 * animation ends, since only onAnimationEnd does any work. In order, it logs the end and
 * result-shown events and stores the remind time under the battery-save key. It then blocks
 * cancelling, closes an attached cancel dialog and hides the working card. Finally it plays the
 * ending animation with BatteryResultLambda as its follow-up, updates the notification off the
 * main thread and calls finishKilling.
 */
package app.forcestop.listener

import analytics.Analytics
import android.animation.Animator
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.forcestop.ui.activity.BatterySaveActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.forcestop.util.CommonUtils

class BatterySaveAnimatorListener(private val activity: BatterySaveActivity)  :
    Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        onAnimeEnd()
    }

    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}

    private fun onAnimeEnd() {
        Analytics.logEvent("batterysaver_end")
        Analytics.logEvent("batterysaver_result_show")
        CommonUtils.saveLastRemindTime(activity, "key_battery_save_interval")
        activity.cancelable = false
        if (activity.cancelDialog?.isAdded == true) {
            activity.cancelDialog?.dismissAllowingStateLoss()
        }
        activity.binding.batterySaveWorkingCard.visibility = View.GONE
        activity.pageState.playEndingAnima(
            activity.binding.pagResultAnim,
            activity.binding.pagResultAnimBack,
            activity.binding.resultText,
            BatteryResultLambda(activity)
        )
        // Launched in the activity's lifecycleScope on the IO dispatcher, so the notification work
        // leaves the UI thread and is cancelled if the activity is destroyed.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            batterySaveNotificationCoroutine(activity)
        }
        activity.finishKilling()
    }

}
