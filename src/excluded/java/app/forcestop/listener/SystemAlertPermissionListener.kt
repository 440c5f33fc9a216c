package app.forcestop.listener

import android.Manifest
import app.dialog.PermissionFloatRequestDialog
import app.forcestop.ui.activity.SettingActivity
import kc.e_2
import kc.l_2

class SystemAlertPermissionListener(private val activity: SettingActivity) :
    PermissionFloatRequestDialog.OnPositiveClickListener {
    override fun onClick(dialog: PermissionFloatRequestDialog) {
        // The request runs only when this check returns false. Both callbacks hide loading and
        // resync the switch.
        if (!l_2.a(
                activity,
                Manifest.permission.SYSTEM_ALERT_WINDOW)
        ) {
            activity.showLoading()
            val permissionUtil = l_2(activity)
            permissionUtil.b(Manifest.permission.SYSTEM_ALERT_WINDOW)
            permissionUtil.c(object :
                e_2 {
                override fun a(grantedList: List<String?>?, isAllGranted: Boolean) {
                    activity.hideLoading()
                    activity.syncFloatBallSwitch()
                }

                override fun b(deniedList: List<String?>?, isAllDenied: Boolean) {
                    activity.hideLoading()
                    activity.syncFloatBallSwitch()
                }

            })
        }
        // The dialog closes whether or not the request was started.
        dialog.dismissAllowingStateLoss()
    }

}
