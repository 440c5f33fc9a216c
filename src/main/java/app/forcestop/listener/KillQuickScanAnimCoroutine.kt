/*
 * Starts a coroutine that waits 3.2 seconds, then switches to the main thread. There it reports
 * the quick kill start with the launch source and swaps the scanning view for the working card. It
 * also stops the dots runnable, loops a PAG animation and finally launches the killing work on the
 * IO dispatcher.
 */
package app.forcestop.listener

import analytics.Analytics
import app.forcestop.MainApp
import app.forcestop.ui.activity.KillQuickActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.libpag.PAGFile
import android.view.View

fun killQuickScanAnim(scope: CoroutineScope, activity: KillQuickActivity): Job = scope.launch {
    // Delay is in milliseconds; cancelling the returned job during this wait skips all the work
    // below.
    delay(3200)
    launch(Dispatchers.Main) {
        Analytics.sendEvent("quickkill_start", Analytics.params.apply {
            this["from"] = activity.source
        })
        // the params map is shared, so it is emptied after each report
        Analytics.params.clear()
        activity.binding.killQuickScan.visibility = View.GONE
        activity.binding.killQuickCardWorking.visibility = View.VISIBLE
        activity.mainHandler.removeCallbacks(activity.dotsRunnable)
        // MainApp.instance must already be set, or the !! throws here.
        activity.binding.pagView.setComposition(PAGFile.Load(MainApp.instance!!.assets, "quick.pag"))
        activity.binding.pagView.setRepeatCount(-1)
        activity.binding.pagView.play()
        // Launched in the activity's scope rather than this job, so cancelling the returned job
        // does not stop the killing work.
        activity.launch(Dispatchers.IO) {
            KillQuickKillingCoroutine(this, activity).run()
        }
    }
}
