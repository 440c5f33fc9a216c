/*
 * Hides the Wi-Fi scan screen's loading view when invoked.
 */
package app.forcestop.listener

import app.forcestop.ui.activity.WifiScanActivity

class WifiScanRefreshAction(
    private val activity: WifiScanActivity,
) : () -> Unit {
    override fun invoke() {
        activity.hideLoading()
    }
}
