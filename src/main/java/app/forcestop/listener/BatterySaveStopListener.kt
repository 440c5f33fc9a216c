/*
 * Handles the battery saver dialog's positive button: it logs a stop event, dismisses the dialog
 * and finishes the activity.
 */
package app.forcestop.listener

import analytics.Analytics
import app.forcestop.ui.activity.BatterySaveActivity
import app.dialog.NormalCancelDialog

class BatterySaveStopListener(private val activity: BatterySaveActivity): NormalCancelDialog.OnPositiveClickListener {

    override fun onClick(dialog: NormalCancelDialog) {
        Analytics.logEvent("batterysaver_dialog_stop")
        dialog.dismissAllowingStateLoss()
        // Detaches the animator set's listeners before finishing, so none of them fire when its
        // animations later end or are cancelled.
        activity.animatorSet.removeAllListeners()
        activity.finish()
    }
}
