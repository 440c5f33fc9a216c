package app.forcestop.listener

import app.analytics.Analytics
import app.dialog.NormalCancelDialog
import app.forcestop.ui.activity.JunkCleanActivity
import app.forcestop.permission.JunkCleanViewModel.CleanState

/**
 * 清理弹窗的取消按钮
 */
internal class JunkCleanCancelDialogListener(
    private val activity: JunkCleanActivity
) : NormalCancelDialog.OnNegativeClickListener {
    override fun onClick(dialog: NormalCancelDialog) {
        // Same state-to-event mapping as the stop button, but with cancel events. A null state
        // logs nothing. The activity stays open.
        when (activity.junkCleanViewModel.stateLive.value) {
            CleanState.TO_START -> {
                Analytics.logEvent("clean_to_start_dialog_cancel")
            }
            CleanState.SCAN -> {
                Analytics.logEvent("clean_scan_dialog_cancel")
            }
            CleanState.CLEAN -> {
                Analytics.logEvent("clean_dialog_cancel")
            }
        }
        dialog.dismissAllowingStateLoss()
    }
}
