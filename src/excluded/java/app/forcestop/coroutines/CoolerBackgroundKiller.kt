/*
 * Asks the system to kill the background processes of each running app listed for the cooler
 * activity when it holds kill permission; otherwise it only reports the cooling event.
 */
package app.forcestop.coroutines

import android.app.ActivityManager
import android.content.Context
import app.forcestop.ui.activity.CpuCoolerActivity
import app.forcestop.util.CommonUtils
import app.forcestop.util.AppReportLogger

class CoolerBackgroundKiller(
    private val activity: CpuCoolerActivity
) {
    suspend fun run() {
        if (activity.hasKillPermission) {
            val includeSystemApps = activity.includeSystemApps
            val runningApps = CommonUtils.getRunningApps(activity, includeSystemApps)
            // The count is stored before any kill, so the activity sees how many apps were
            // targeted.
            activity.appCount = runningApps.size;
            val activityManager = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            for (i in runningApps.indices) {
                activityManager.killBackgroundProcesses(runningApps [i].appInfo.packageName)
            }
        } else {
            AppReportLogger.report("cpu_cooling");
        }
    }
}
