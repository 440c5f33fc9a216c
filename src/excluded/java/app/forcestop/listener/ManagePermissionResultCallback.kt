package app.forcestop.listener

import app.forcestop.ui.activity.ManagePermissionActivity
import kc.e_2
import tracking.Analytics

class ManagePermissionResultCallback(
    private val activity: ManagePermissionActivity,
) : e_2 {
    /**
     * On denial, loading is hidden and a failed floating result is logged.
     */
    override fun a(permissions: List<String>, hasRequest: Boolean) {
        activity.hideLoading()
        Analytics.logPermissionResult(false, "floating")
    }

    /**
     * If the grant is partial, loading is hidden, but nothing is logged and nothing is refreshed.
     */
    override fun b(permissions: List<String>, allGranted: Boolean) {
        activity.hideLoading()
        if (allGranted) {
            Analytics.logPermissionResult(true, "floating")
            activity.viewModel.refresh(activity)
        }
    }
}
