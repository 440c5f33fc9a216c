package app.forcestop.listener

import app.ads.AdManager
import app.ads.callback.AdCompletionListener
import app.forcestop.ui.activity.OwnSplashActivity

class SplashPermissionCallback(private val activity: OwnSplashActivity) : AdCompletionListener {

    /**
     * Denial and dismissal take no action here.
     */
    override fun onDenied() {
    }

    override fun onDismiss() {
    }

    override fun onGranted() {
        activity.openNextScreen()
        // Creates the AdManager singleton on first use.
        if (AdManager.instance == null) {
            AdManager.instance = AdManager()
        }
        // Set after openNextScreen has been called.
        AdManager.instance!!.firstShowPending = true
    }
}
