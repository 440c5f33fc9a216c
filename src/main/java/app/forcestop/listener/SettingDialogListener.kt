/*
 * Handles the overlay-permission dialog's negative button by calling syncFloatBallSwitch on the
 * settings screen, then dismissing the dialog.
 */
package app.forcestop.listener

import app.dialog.PermissionFloatRequestDialog
import app.forcestop.ui.activity.SettingActivity

class SettingDialogListener(private val activity: SettingActivity) :
    PermissionFloatRequestDialog.OnNegativeClickListener {
    override fun onClick(dialog: PermissionFloatRequestDialog) {
        activity.syncFloatBallSwitch()
        dialog.dismissAllowingStateLoss()
    }
}
