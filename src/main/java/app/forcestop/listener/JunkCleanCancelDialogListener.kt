/*
 * Handles the junk clean dialog's negative button: it logs a cancel event that matches the current
 * scan state, then dismisses the dialog and leaves the page open.
 */
package app.forcestop.listener

import analytics.Analytics
import app.dialog.NormalCancelDialog
import app.forcestop.ui.activity.JunkCleanActivity
import app.forcestop.permission.JunkCleanViewModel.ScanState

/**
 * 清理弹窗的取消按钮
 */
internal class JunkCleanCancelDialogListener(
    private val activity: JunkCleanActivity
) : NormalCancelDialog.OnNegativeClickListener {
    override fun onClick(dialog: NormalCancelDialog) {
        // Any other state, or no state value yet, logs nothing, but the dialog is still dismissed.
        when (activity.junkCleanViewModel.stateLive.value) {
            ScanState.SCAN_FINISH -> {
                Analytics.logEvent("clean_to_start_dialog_cancel")
            }
            ScanState.SCANNING -> {
                Analytics.logEvent("clean_scan_dialog_cancel")
            }
            ScanState.JUNK_CLEANING -> {
                Analytics.logEvent("clean_dialog_cancel")
            }
            else -> {
            }
        }
        dialog.dismissAllowingStateLoss()
    }
}
