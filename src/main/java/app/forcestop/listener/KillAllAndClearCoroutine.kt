/*
 * Sends the adapter's selected packages to the killer service connection, either to kill now or to
 * schedule for later. It reports the count with a 1/0 immediacy flag and then clears the
 * selection, even when there is no connection.
 */
package app.forcestop.listener

import analytics.Analytics
import app.forcestop.ui.activity.ForceKillActivity

fun killAllAndClearCoroutine(activity: ForceKillActivity, immediate: Boolean) {
    // A copy: the service reads it later, after the selection below is cleared.
    val packages = activity.runningAppsAdapter.selectedPackages.toList()
    if (immediate) {
        Analytics.reportKillApps(packages.size, activity.fromSource, 1)
        Analytics.reportKillNow()
        activity.killerServiceConnection?.killApps(packages)
    } else {
        Analytics.reportKillApps(packages.size, activity.fromSource, 0)
        activity.killerServiceConnection?.scheduleDelayed(packages)
    }
    activity.runningAppsAdapter.selectedPackages.clear()
}
