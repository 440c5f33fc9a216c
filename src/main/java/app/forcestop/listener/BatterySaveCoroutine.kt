/*
 * Kills the background processes of the apps reported as running, for BatterySaveActivity. The
 * loading state is shown first. Without the kill permission, the denial is reported and the call
 * returns with loading still shown.
 */
package app.forcestop.listener

import android.app.ActivityManager
import android.content.Context
import app.forcestop.ui.activity.BatterySaveActivity
import app.forcestop.ui.AppInfoWrapper
import analytics.Analytics
import app.forcestop.util.CommonUtils

class BatterySaveCoroutine constructor(private val activity: BatterySaveActivity)  {
    suspend operator fun invoke() {
        activity.showLoading()
        if (!activity.hasKillPermission) {
            Analytics.reportPermissionDenied("battery_saver")
            return
        }
        val apps: List<AppInfoWrapper> =
            CommonUtils.getRunningApps(activity, activity.includeSystem)
        val am = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        var i = 0
        val len = apps.size
        // Each package is tried on its own, and an exception from one kill is swallowed so the
        // rest of the list is still processed; an empty list does nothing.
        while (i < len) {
            val packageName = apps[i].info.packageName
            try {
                am.killBackgroundProcesses(packageName)
            } catch (e: Exception) {
                // Skip apps that cannot be stopped
            }
            i++
        }
    }
}
