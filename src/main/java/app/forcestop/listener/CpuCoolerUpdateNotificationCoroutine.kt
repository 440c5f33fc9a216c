/*
 * Refreshes the cooler screen's notification state when its notification service is present.
 */
package app.forcestop.listener

import app.forcestop.ui.activity.CpuCoolerActivity

suspend fun cpuCoolerUpdateNotificationCoroutine(activity: CpuCoolerActivity) {
    activity.notificationService?.updateNotificationState()
}
