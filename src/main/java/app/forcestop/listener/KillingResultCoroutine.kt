/*
 * Resets the same two keys as KillingAppsDialogListener but passes true as putInt's first
 * argument, then deactivates the notification if a service is set.
 */
package app.forcestop.listener

import app.forcestop.ui.activity.KillingAppsResultActivity
import app.forcestop.prefs.AppPrefs

suspend fun killingResultCoroutine(activity: KillingAppsResultActivity){
    AppPrefs.getInstance(activity).putInt(true, "key_apps_killed_num", -1)
    AppPrefs.getInstance(activity).putInt(true, "key_app_saved_memory", 0)
    activity.notificationService?.deactivateNotification()
}
