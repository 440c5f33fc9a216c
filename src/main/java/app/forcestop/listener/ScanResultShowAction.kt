/*
 * When invoked, reveals the scan result and footer views and hides the progress view on the scan
 * result screen.
 */
package app.forcestop.listener

import android.view.View
import app.forcestop.ui.activity.ScanResultActivity

class ScanResultShowAction(private val activity: ScanResultActivity): Function0<Unit> {

    override fun invoke() {
        activity.binding.run {
            resultView.visibility = View.VISIBLE
            footerView.visibility = View.VISIBLE
            progressView.visibility = View.GONE
        }
    }
}
