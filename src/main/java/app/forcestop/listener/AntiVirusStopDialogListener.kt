/*
 * Handles the stop dialog's negative button: it dismisses the dialog, allowing state loss, and
 * logs a cancel event.
 */
package app.forcestop.listener

import analytics.Analytics
import app.dialog.NormalCancelDialog

/**
 * 杀毒停止弹窗的取消按钮
 */
internal class AntiVirusStopDialogListener : NormalCancelDialog.OnNegativeClickListener {
    override fun onClick(dialog: NormalCancelDialog) {
        dialog.dismissAllowingStateLoss()
        Analytics.logEvent("antivirus_stop_dialog_cancel")
    }
}
