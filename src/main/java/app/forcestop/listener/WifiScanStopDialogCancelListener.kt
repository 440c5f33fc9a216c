/*
 * Handles the stop dialog's positive button. It dismisses the dialog while allowing state loss, so
 * this also works after state is saved, and logs a cancel event.
 */
package app.forcestop.listener

import analytics.Analytics
import app.dialog.NormalCancelDialog

class WifiScanStopDialogCancelListener : NormalCancelDialog.OnPositiveClickListener {
    override fun onClick(dialog: NormalCancelDialog) {
        dialog.dismissAllowingStateLoss()
        Analytics.logEvent("wifi_scan_stop_dialog_cancel")
    }
}
