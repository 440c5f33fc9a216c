/*
 * Shows the scan result view, then passes the "i_wifi_security_result" ad key and a
 * WifiScanRefreshAction to showAdThen.
 */
package app.forcestop.listener

import android.view.View
import app.forcestop.ui.activity.WifiScanActivity

class WifiSecurityResultAction(private val activity: WifiScanActivity) : () -> Unit {
    override fun invoke() {
        activity.binding.viewScanResult.visibility = View.VISIBLE
        activity.resultAnimator.showAdThen("i_wifi_security_result", WifiScanRefreshAction(activity))
    }
}
