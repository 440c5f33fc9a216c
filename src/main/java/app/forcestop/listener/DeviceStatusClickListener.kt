package app.forcestop.listener

import android.Manifest
import analytics.Analytics
import app.forcestop.ui.activity.ManagePermissionActivity
import app.permission.PermissionChecker

/**
 * The device status item's button: asks for the phone state permission; the result is logged and
 * the items refreshed by ManagePermissionCallback.
 */
class DeviceStatusClickListener(private val activity: ManagePermissionActivity) : () -> Unit {
    override fun invoke() {
        Analytics.logPermissionRequest("device_status")
        PermissionChecker(activity).apply {
            addPermission(Manifest.permission.READ_PHONE_STATE)
            request(ManagePermissionCallback(activity))
        }
    }
}
