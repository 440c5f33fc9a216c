package app.forcestop.listener

import analytics.Analytics
import app.forcestop.ui.activity.ManagePermissionActivity
import app.permission.PermissionCallback

/**
 * Result of the all-files access request of the permissions screen: loading ends either way; a
 * grant is logged and the permission list refreshed.
 */
class StoragePermissionCallback(
    private val activity: ManagePermissionActivity,
) : PermissionCallback {
    override fun onPermissionDenied(permissions: List<String>, never: Boolean) {
        activity.hideLoading()
        Analytics.logPermissionResult(false, "storage")
    }

    override fun onPermissionGranted(permissions: List<String>, all: Boolean) {
        activity.hideLoading()
        if (all) {
            Analytics.logPermissionResult(true, "storage")
            activity.viewModel.refresh(activity)
        }
    }
}
