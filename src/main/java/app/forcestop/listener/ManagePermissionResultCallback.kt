/*
 * Receives the floating-window permission result, and every path hides the loading view. A denial
 * is logged as a failure; only a full grant is logged as success and refreshes the view model,
 * while a partial grant does nothing more.
 */
package app.forcestop.listener

import app.forcestop.ui.activity.ManagePermissionActivity
import analytics.Analytics
import app.permission.PermissionCallback

class ManagePermissionResultCallback(
    private val activity: ManagePermissionActivity,
) : PermissionCallback {
    override fun onPermissionDenied(permissions: List<String>, hasRequest: Boolean) {
        activity.hideLoading()
        Analytics.logPermissionResult(false, "floating")
    }

    override fun onPermissionGranted(permissions: List<String>, allGranted: Boolean) {
        activity.hideLoading()
        if (allGranted) {
            Analytics.logPermissionResult(true, "floating")
            activity.viewModel.refresh(activity)
        }
    }
}
