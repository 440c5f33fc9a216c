/*
 * When invoked, it asks the helper to show the "i_scan_result" ad, passing a ScanResultShowAction
 * for the activity as the follow-up.
 */
package app.forcestop.listener

import app.forcestop.helper.FunctionEndingHelper
import app.forcestop.ui.activity.ScanResultActivity

class ScanResultLambda(private val adManager: FunctionEndingHelper,
                       private val activity: ScanResultActivity
): () -> Unit {
    override fun invoke() {
        adManager.showAdThen("i_scan_result", ScanResultShowAction(activity))
    }
}
