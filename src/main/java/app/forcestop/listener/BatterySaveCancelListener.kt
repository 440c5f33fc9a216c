/*
 * Handles the battery saver dialog's negative button by logging a cancel event and dismissing the
 * dialog.
 */
package app.forcestop.listener

import analytics.Analytics
import app.dialog.NormalCancelDialog

class BatterySaveCancelListener: NormalCancelDialog.OnNegativeClickListener {

    override fun onClick(dialog: NormalCancelDialog) {
        Analytics.logEvent("batterysaver_dialog_cancel")
        dialog.dismissAllowingStateLoss()
    }
}
