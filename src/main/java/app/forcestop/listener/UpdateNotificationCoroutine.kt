/*
 * Refreshes the notification state through the quick-kill activity's service, and does nothing
 * when no service is set.
 */
package app.forcestop.listener

import app.forcestop.ui.activity.KillQuickActivity

suspend fun updateNotificationCoroutine(activity: KillQuickActivity){
    activity.notificationService?.updateNotificationState()
}
