/*
 * Handles the junk clean dialog's positive button: it logs a stop event for the current scan
 * state, dismisses the dialog and finishes the activity.
 */
package app.forcestop.listener

import analytics.Analytics
import app.dialog.NormalCancelDialog
import app.forcestop.ui.activity.JunkCleanActivity
import app.forcestop.permission.JunkCleanViewModel.ScanState

/**
 * 清理弹窗的停止按钮：上报事件并关闭页面
 */
internal class JunkCleanStopDialogListener(
    private val activity: JunkCleanActivity
) : NormalCancelDialog.OnPositiveClickListener {
    override fun onClick(dialog: NormalCancelDialog) {
        when (activity.junkCleanViewModel.stateLive.value) {
            ScanState.SCAN_FINISH -> {
                Analytics.logEvent("clean_to_start_dialog_stop")
            }
            ScanState.SCANNING -> {
                Analytics.logEvent("clean_scan_dialog_stop")
            }
            ScanState.JUNK_CLEANING -> {
                Analytics.logEvent("clean_dialog_stop")
            }
            else -> {
            }
        }
        // For other states or a null value no event is logged, but the dialog is still dismissed
        // and the page closed.
        dialog.dismissAllowingStateLoss()
        activity.finish()
    }
}
