/*
 * Asks the cooler activity's notification service, if one is set, to refresh its notification
 * state.
 */
package app.forcestop.listener

import app.forcestop.ui.activity.CpuCoolerActivity

suspend fun cpuCoolerNotification(activity: CpuCoolerActivity) {
    activity.notificationService?.updateNotificationState()
}
