/*
 * When the scan animation ends, it opens the result screen with the scan figures, applies the
 * transition, and closes the scan activity.
 */
package app.forcestop.listener

import android.animation.Animator
import android.content.Intent
import app.forcestop.ui.activity.ScanMainActivity
import app.forcestop.ui.activity.ScanResultActivity
import com.cookiedevs.killapps.R
import analytics.Analytics

class ScanAnimationEndListener(private val activity: ScanMainActivity, private val runningApps: Int) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        Analytics.logEvent("scan_end")
        val intent = Intent(activity, ScanResultActivity::class.java).apply {
            putExtra("ram_usage", activity.binding.ramUsageItem.value)
            putExtra("temperature", activity.binding.temperatureItem.value)
            putExtra("running_apps", runningApps)
            // Integer division drops the fraction, so 12 500 ms elapsed becomes 12 seconds.
            val timeConsuming = ((System.currentTimeMillis() - activity.scanStartTime) / 1000).toInt()
            putExtra("time_consuming", timeConsuming)
        }
        activity.startActivity(intent)
        // The transition is applied right after startActivity, so it affects this switch to the
        // result screen.
        activity.overridePendingTransition(
            R.anim.guide_in,
            R.anim.scan_exit
        )
        // The scan activity is finished, so going back does not return to it.
        activity.finish()
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }

}
