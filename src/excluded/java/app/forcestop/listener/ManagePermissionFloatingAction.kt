package app.forcestop.listener

import app.forcestop.ui.activity.ManagePermissionActivity
import kc.l_2
import tracking.Analytics

class ManagePermissionFloatingAction(
    private val activity: ManagePermissionActivity,
) : () -> Unit {
    override fun invoke() {
        Analytics.logPermissionRequest("floating")
        // This loading indicator is hidden only by ManagePermissionResultCallback, on either
        // result.
        activity.showLoading()
        l_2(activity).apply {
            b("android.permission.SYSTEM_ALERT_WINDOW")
            c(ManagePermissionResultCallback(activity))
        }
    }
}
