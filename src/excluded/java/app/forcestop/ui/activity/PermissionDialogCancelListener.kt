package app.forcestop.ui.activity

import android.util.Log

import app.dialog.PermissionRequestDialog

/**
 * Calls o0 first, then logs and reports the cancel.
 */
class PermissionDialogCancelListener : PermissionRequestDialog.NegativeListener {

    override fun onClick(dialog: PermissionRequestDialog) {
        dialog.o0()
        Log.d("AppReport", "reportPermissionDialogCancel: ")
        dc.a_2.b("dialog_permission_click_cancel")
    }
}
