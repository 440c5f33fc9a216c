/*
 * Logs permission results to analytics under "device_status". A denial logs false, and a grant
 * logs true and refreshes the activity's view model.
 */
package app.forcestop.listener

import analytics.Analytics
import app.forcestop.ui.activity.ManagePermissionActivity
import app.permission.PermissionCallback

class ManagePermissionCallback(private val activity: ManagePermissionActivity) : PermissionCallback {

    override fun onPermissionDenied(permissions: List<String>, permissionsDenied: Boolean) {
        Analytics.logStatus(false, "device_status")
    }

    override fun onPermissionGranted(
        permissions: List<String>,
        permissionsPending: Boolean
    ) {
        // Grants with permissionsPending false are ignored entirely: no log and no refresh.
        if (permissionsPending) {
            Analytics.logStatus(true, "device_status")
            activity.viewModel.refresh(activity)
        }
    }
}
