/*
 * Handles the quick-kill dialog's positive button: it logs a stop event, dismisses the dialog,
 * starts MainActivity2 through its start helper with false, then finishes the quick-kill activity.
 */
package app.forcestop.listener

import analytics.Analytics
import app.dialog.NormalCancelDialog
import app.forcestop.ui.activity.KillQuickActivity
import app.forcestop.ui.activity.MainActivity2

class KillQuickStopListener(private val activity: KillQuickActivity) :
    NormalCancelDialog.OnPositiveClickListener {
    override fun onClick(dialog: NormalCancelDialog) {
        Analytics.logEvent("quickkill_dialog_stop")
        dialog.dismissAllowingStateLoss()


        MainActivity2.start(activity, false)
        activity.finish()
    }
}
