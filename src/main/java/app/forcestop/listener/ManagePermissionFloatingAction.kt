/*
 * Logs a request for the floating-window permission, shows the loading view, and asks
 * PermissionChecker for SYSTEM_ALERT_WINDOW, with ManagePermissionResultCallback handling the
 * answer.
 */
package app.forcestop.listener

import app.forcestop.ui.activity.ManagePermissionActivity
import analytics.Analytics
import app.permission.PermissionChecker

class ManagePermissionFloatingAction(
    private val activity: ManagePermissionActivity,
) : () -> Unit {
    override fun invoke() {
        Analytics.logPermissionRequest("floating")
        activity.showLoading()
        PermissionChecker(activity).apply {
            addPermission("android.permission.SYSTEM_ALERT_WINDOW")
            request(ManagePermissionResultCallback(activity))
        }
    }
}
