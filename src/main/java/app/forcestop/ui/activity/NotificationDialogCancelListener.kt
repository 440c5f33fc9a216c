package app.forcestop.ui.activity

import dialog.NotificationPermissionDialog

/**
 * Only dismisses the dialog. No report is sent for this cancel.
 */
class NotificationDialogCancelListener : NotificationPermissionDialog.NegativeListener {

    override fun onClick(dialog: NotificationPermissionDialog) {
        dialog.dismiss()
    }

}
