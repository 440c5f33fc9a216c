package mainactions

import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.Observer
import app.forcestop.ui.activity.MainActivity

/**
 * Results the running-apps screen waits for, told apart by [kind]: 0 the notification service
 * connected (Boolean), 1 back from the notification settings, 2 back from the app settings,
 * 3 the phone-state permission answer (Boolean).
 */
class MainResultCallback<T>(private val activity: MainActivity, private val kind: Int) :
    ActivityResultCallback<T>, Observer<T> {

    override fun onActivityResult(result: T) {
        when (kind) {
            // The float-ball switch shows the stored choice only while overlays are allowed.
            1, 2 -> activity.updateFloatBallSwitch()
            // checkPermissions reads the phone-state grant again on its next run.
            3 -> {}
        }
    }

    override fun onChanged(value: T) {
        // Once the notification service is bound it follows the list's system-app filter.
        if (kind == 0 && value == true) {
            activity.notificationService?.isFilterEnabled = activity.runningAppsListAdapter.filterEnabled
        }
    }
}
