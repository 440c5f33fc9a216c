/*
 * Counts running apps without system apps, then on the main thread writes that count into the scan
 * screen and schedules a fade-in for each scan item through the activity's handler.
 */
package app.forcestop.coroutines

import app.forcestop.ui.activity.ScanMainActivity
import app.forcestop.util.CommonUtils
import com.cookiedevs.killapps.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ScanStarter(
    private val scope: CoroutineScope,
    private val activity: ScanMainActivity
) {
    suspend fun run() {
        val runningApps = CommonUtils.getRunningAppsNum(activity.context, false)
        scope.launch(Dispatchers.Main) {
            activity.binding.runningAppsValue.setValue(
                activity.resources.getString(R.string.scan_main_running_apps_value)
                    .replace("{Running}", runningApps.toString())
            )
            val childCount: Int = activity.binding.scanItemsContainer.getChildCount()
            // The 5000 ms are split evenly over the items with integer division, so five children
            // get 1000 ms each.
            val handlerDelay = (5000.toLong() / childCount.toLong())
            // Inclusive range: the last index (childCount) is passed on as well
            for (i2 in 0..childCount) {
                val childAt = activity.binding.scanItemsContainer.getChildAt(i2)
                // Starts are staggered by 600 ms per index: 0, 600, 1200 ms and so on.
                activity.handler.postDelayed(FadeInRunnable(childAt, i2, childCount, handlerDelay, activity, runningApps), i2 * 600L)
            }
        }
    }
}
