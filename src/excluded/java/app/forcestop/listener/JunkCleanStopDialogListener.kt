package app.forcestop.listener

import app.analytics.Analytics
import app.dialog.NormalCancelDialog
import app.forcestop.ui.activity.JunkCleanActivity
import app.forcestop.permission.JunkCleanViewModel.CleanState

/**
 * 清理弹窗的停止按钮：上报事件并关闭页面
 */
internal class JunkCleanStopDialogListener(
    private val activity: JunkCleanActivity
) : NormalCancelDialog.OnPositiveClickListener {
    override fun onClick(dialog: NormalCancelDialog) {
        // One event per clean state. A null state logs nothing, but the dialog still closes and
        // the activity finishes.
        when (activity.junkCleanViewModel.stateLive.value) {
            CleanState.TO_START -> {
                Analytics.logEvent("clean_to_start_dialog_stop")
            }
            CleanState.SCAN -> {
                Analytics.logEvent("clean_scan_dialog_stop")
            }
            CleanState.CLEAN -> {
                Analytics.logEvent("clean_dialog_stop")
            }
        }
        // Dismissed first, while its host activity is still alive.
        dialog.dismissAllowingStateLoss()
        activity.finish()
    }
}
