/*
 * Refreshes the battery screen's notification state when its notification service is present.
 */
package app.forcestop.listener

import app.forcestop.ui.activity.BatterySaveActivity

suspend fun batterySaveNotificationCoroutine(activity: BatterySaveActivity) {
    activity.notificationService?.updateNotificationState()
}
