/*
 * Asks the splash activity's notification service, if present, to refresh its notification state.
 */
package app.forcestop.listener

import app.forcestop.ui.activity.OwnSplashActivity

suspend fun splashNotificationCoroutine(activity: OwnSplashActivity) {
    activity.notificationService?.updateNotificationState()
}
