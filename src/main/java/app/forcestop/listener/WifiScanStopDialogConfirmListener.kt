/*
 * Handles the stop dialog's negative button as the confirm action. It dismisses the dialog, flags
 * the scan task as cancelled, logs the confirmation and closes the Wi-Fi scan screen.
 */
package app.forcestop.listener

import analytics.Analytics
import app.forcestop.ui.activity.WifiScanActivity
import app.dialog.NormalCancelDialog

class WifiScanStopDialogConfirmListener(
    private val activity: WifiScanActivity,
) : NormalCancelDialog.OnNegativeClickListener {
    override fun onClick(dialog: NormalCancelDialog) {
        dialog.dismissAllowingStateLoss()
        // If there is no scan task, this step is skipped and the screen still closes.
        activity.scanTask?.cancelled = true
        Analytics.logEvent("wifi_scan_stop_dialog_confirm")
        activity.finish()
    }
}
