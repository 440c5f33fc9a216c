/*
 * Confirm handler for the stop-scan dialog. It dismisses the dialog, marks the activity's scanner
 * as cancelled if one exists, logs the event and finishes the activity.
 */
package app.forcestop.listener

import app.dialog.NormalCancelDialog
import app.forcestop.ui.activity.AntiViralActivity
import analytics.Analytics

class AntiViralStopDialogListener(private val activity: AntiViralActivity) :
    NormalCancelDialog.OnPositiveClickListener {
    override fun onClick(dialog: NormalCancelDialog) {
        dialog.dismissAllowingStateLoss()
        activity.scanner?.cancelled = true
        Analytics.logEvent("antivirus_stop_dialog_confirm")
        activity.finish()
    }

}
