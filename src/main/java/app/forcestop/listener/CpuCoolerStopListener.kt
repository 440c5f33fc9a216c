/*
 * Handles the CPU cooler dialog's positive button by logging a stop event, dismissing the dialog
 * and finishing the activity.
 */
package app.forcestop.listener

import analytics.Analytics
import app.dialog.NormalCancelDialog
import app.forcestop.ui.activity.CpuCoolerActivity

class CpuCoolerStopListener(private val activity: CpuCoolerActivity) :
    NormalCancelDialog.OnPositiveClickListener {
    override fun onClick(dialog: NormalCancelDialog) {
        Analytics.logEvent("cpucooler_dialog_stop")
        dialog.dismissAllowingStateLoss()

        // Listeners are cleared first, so any listener on the set, such as one that restarts it on
        // end, no longer fires once the activity finishes.
        activity.animatorSet.removeAllListeners()
        activity.finish()
    }

}
