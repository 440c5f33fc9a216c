/*
 * Counts running apps in the caller's context, then on the main thread shows that count. It also
 * schedules a fade-in runnable for each child of the apps container, staggered evenly across the
 * activity's scan timeout.
 */
package app.forcestop.listener

import app.forcestop.ui.activity.ScanMainActivity
import app.forcestop.util.CommonUtils
import com.cookiedevs.killapps.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun scanStart(scope: CoroutineScope, activity: ScanMainActivity) {
    val runningAppsNum = CommonUtils.getRunningAppsNum(activity.context, false)
    scope.launch(Dispatchers.Main) {
        activity.binding.runningAppsText.value =
            activity.resources.getString(
                R.string.scan_main_running_apps_value,
                runningAppsNum
            )
        val childCount = activity.binding.appsContainer.childCount
        // Each child gets an equal slot of the timeout, e.g. a 3000 timeout over 6 children gives
        // 500 per child.
        val startDuration = activity.scanTimeout / childCount
        for (loopIndex in 0 until childCount) {
            val child = activity.binding.appsContainer.getChildAt(loopIndex)
            // Child at index i starts at i slots, so with a 500 slot the third child (index 2)
            // starts at 1000 ms and the first starts at once.
            activity.handler.postDelayed(
                FadeInRunnable(child,
                    loopIndex, childCount, startDuration, activity, runningAppsNum
                ), (startDuration * loopIndex).toLong()
            )
        }
    }
}
