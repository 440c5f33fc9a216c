package app.forcestop.listener

import app.analytics.Analytics
import app.forcestop.ui.activity.ForceKillActivity

fun killAllAndClearCoroutine(activity: ForceKillActivity, immediate: Boolean) {
    // Hands the adapter's own selection collection to the service, not a copy.
    val packages = activity.runningAppsListAdapter.selectedPackages
    if (immediate) {
        Analytics.reportKillApps(packages.size, activity.fromSource, 1)
        Analytics.reportKillNow()
        activity.killerServiceConnection?.killApps(packages)
    } else {
        Analytics.reportKillApps(packages.size, activity.fromSource, 0)
        activity.killerServiceConnection?.scheduleDelayed(packages)
    }
    // Runs in both branches, even when the connection is null, so the selection is always emptied.
    activity.runningAppsListAdapter.selectedPackages.clear()
}
