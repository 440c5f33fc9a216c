package app.forcestop.ui.activity

import android.util.Log

import analytics.Analytics

import app.dialog.PermissionRequestDialog

/**
 * Dismisses the dialog first, then logs and reports the cancel.
 */
class PermissionDialogCancelListener : PermissionRequestDialog.NegativeListener {

    override fun onClick(dialog: PermissionRequestDialog) {
        dialog.dismiss()
        Log.d("AppReport", "reportPermissionDialogCancel: ")
        Analytics.logEvent("dialog_permission_click_cancel")
    }
}
