/*
 * Handles the overlay-permission dialog's positive button. If SYSTEM_ALERT_WINDOW is not yet
 * granted, it shows loading and requests the permission. Both the grant and denial callbacks hide
 * loading and call syncFloatBallSwitch, so the switch is refreshed whatever the user chooses. If
 * the permission is already granted, no request is made. In both cases the dialog is dismissed
 * here, without waiting for the request's result.
 */
package app.forcestop.listener

import android.Manifest
import app.dialog.PermissionFloatRequestDialog
import app.forcestop.ui.activity.SettingActivity
import app.permission.PermissionCallback
import app.permission.PermissionChecker

class SystemAlertPermissionListener(private val activity: SettingActivity) :
    PermissionFloatRequestDialog.OnPositiveClickListener {
    override fun onClick(dialog: PermissionFloatRequestDialog) {
        if (!PermissionChecker.isGranted(
                activity,
                Manifest.permission.SYSTEM_ALERT_WINDOW)
        ) {
            activity.showLoading()
            val permissionUtil = PermissionChecker(activity)
            permissionUtil.addPermission(Manifest.permission.SYSTEM_ALERT_WINDOW)
            permissionUtil.request(object :
                PermissionCallback {
                override fun onPermissionGranted(grantedList: List<String>, isAllGranted: Boolean) {
                    activity.hideLoading()
                    activity.syncFloatBallSwitch()
                }

                override fun onPermissionDenied(deniedList: List<String>, isAllDenied: Boolean) {
                    activity.hideLoading()
                    activity.syncFloatBallSwitch()
                }

            })
        }
        dialog.dismissAllowingStateLoss()
    }

}
