/*
 * Kills the background processes of running apps for the cooler screen, after showing its loading
 * view. When the activity lacks kill permission, nothing is killed and the missing permission is
 * logged instead.
 */
package app.forcestop.listener

import android.app.ActivityManager
import android.content.Context
import app.forcestop.ui.activity.CpuCoolerActivity
import analytics.Analytics
import app.forcestop.util.CommonUtils

suspend fun cpuCoolerKillProcessesCoroutine(activity: CpuCoolerActivity) {
    activity.showLoading()
    if (activity.hasKillPermission) {
        // The activity's includeSystem flag is passed through to decide which running apps are
        // listed.
        val runningApps = CommonUtils.getRunningApps(activity, activity.includeSystem)
        runningApps.size
        val activityManager = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val iterator = runningApps.iterator()
        while (iterator.hasNext()) {
            val pkg = iterator.next().info.packageName
            // A failure on one package is swallowed, so the loop goes on to the remaining
            // packages.
            try {
                activityManager.killBackgroundProcesses(pkg)
            } catch (_: Exception) {
            }
        }
    } else {
        Analytics.logPermissionMissing("cpu_cooling")
    }
}
