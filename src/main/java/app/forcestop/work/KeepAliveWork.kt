/*
 * Logs an analytics event, then sends the CPU temperature and the first value from
 * CommonUtils.getBatteryInfo to KillNotificationService's notification, and reports success.
 */
package app.forcestop.work

import analytics.Analytics
import android.content.Context
import androidx.work.WorkerParameters
import app.forcestop.service.KillNotificationService
import app.forcestop.util.CommonUtils

class KeepAliveWork(private val context: Context, params: WorkerParameters) :
    IWorker(context, params) {

    override fun doWork(): Result {
        Analytics.logEvent("keep_alive_do_work")
        // The first element of the battery array must be an Int, or the cast throws
        // ClassCastException.
        KillNotificationService.updateNotificationContent(
            context,
            CommonUtils.cpuTemperature,
            CommonUtils.getBatteryInfo(context)[0] as Int,
            false
        )
        return Result.success()
    }
}
