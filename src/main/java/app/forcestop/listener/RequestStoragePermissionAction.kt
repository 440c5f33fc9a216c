/*
 * Reports a storage permission request and shows the activity's loading state. It then builds a
 * PermissionChecker for MANAGE_EXTERNAL_STORAGE with StoragePermissionCallback as its listener.
 */
package app.forcestop.listener

import analytics.Analytics
import app.forcestop.ui.activity.ManagePermissionActivity
import app.permission.PermissionChecker

class RequestStoragePermissionAction(private val activity: ManagePermissionActivity) : () -> Unit {
    override fun invoke() {
        Analytics.reportPermissionRequest("storage")
        activity.showLoading()
        val permissionChecker = PermissionChecker(activity)
        permissionChecker.addPermission("android.permission.MANAGE_EXTERNAL_STORAGE")
        permissionChecker.setListener(StoragePermissionCallback(activity))
    }
}
