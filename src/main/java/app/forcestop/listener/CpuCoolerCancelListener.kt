/*
 * Handles the CPU cooler dialog's negative button by logging a cancel event and dismissing only
 * the dialog.
 */
package app.forcestop.listener

import analytics.Analytics
import app.dialog.NormalCancelDialog

class CpuCoolerCancelListener : NormalCancelDialog.OnNegativeClickListener {
    override fun onClick(dialog: NormalCancelDialog) {
        Analytics.logEvent("cpucooler_dialog_cancel")
        dialog.dismissAllowingStateLoss()
    }
}
