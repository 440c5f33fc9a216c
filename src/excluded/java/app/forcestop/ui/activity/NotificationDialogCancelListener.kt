package app.forcestop.ui.activity

import dialog.NotificationPermissionDialog

/**
 * Only calls o0. No report is sent for this cancel.
 */
class NotificationDialogCancelListener : NotificationPermissionDialog.NegativeListener {

    override fun onClick(dialog: NotificationPermissionDialog) {
        dialog.o0()
    }

}
