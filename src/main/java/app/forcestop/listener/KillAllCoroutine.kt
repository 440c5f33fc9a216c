/*
 * Same kill-now-or-schedule flow, but it covers the package names of every app the adapter
 * currently displays and leaves the selection untouched.
 */
package app.forcestop.listener

import analytics.Analytics
import app.forcestop.ui.activity.ForceKillActivity

fun killAllCoroutine(activity: ForceKillActivity, immediate: Boolean) {
    val set = mutableListOf<String>()
    set.addAll(activity.runningAppsAdapter.displayedApps.map {it.info.packageName})
    if (immediate) {
        Analytics.reportKillApps(set.size, activity.fromSource, 1)
        Analytics.reportKillNow()
        activity.killerServiceConnection?.killApps(set)
    } else {
        Analytics.reportKillApps(set.size, activity.fromSource, 0)
        activity.killerServiceConnection?.scheduleDelayed(set)
    }
}
