/*
 * Handles the quick-kill dialog's negative button by logging a cancel event and dismissing only
 * the dialog.
 */
package app.forcestop.listener

import analytics.Analytics
import app.dialog.NormalCancelDialog

class QuickKillCancelListener() : NormalCancelDialog.OnNegativeClickListener {
    override fun onClick(dialog: NormalCancelDialog) {
        Analytics.logEvent("quickkill_dialog_cancel")
        dialog.dismissAllowingStateLoss()
    }
}
