/*
 * When the splash fragment reports it has finished, it stores -1 as the killed-app count and 0 as
 * saved memory, deactivates the notification if a service is set, then dismisses the fragment.
 * putInt gets false here, while killingResultCoroutine writes the same keys with true.
 */
package app.forcestop.listener

import app.forcestop.ui.activity.KillingAppsResultActivity
import fragments.SplashFragment
import app.forcestop.prefs.AppPrefs

class KillingAppsDialogListener(private val activity: KillingAppsResultActivity, private val dialog: SplashFragment):
    SplashFragment.OnFinishListener {
    override fun onFinish2() {
        AppPrefs.getInstance(activity).putInt(false, "key_apps_killed_num", -1)
        AppPrefs.getInstance(activity).putInt(false, "key_app_saved_memory", 0)
        activity.notificationService?.deactivateNotification()
        dialog.dismissAllowingStateLoss()
    }

}
