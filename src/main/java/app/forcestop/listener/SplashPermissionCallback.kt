package app.forcestop.listener

import app.ads.AdManager
import app.adcallbacks.AdCompletionListener
import app.forcestop.ui.activity.OwnSplashActivity

class SplashPermissionCallback(private val activity: OwnSplashActivity) : AdCompletionListener {

    /**
     * Denial and dismissal take no action here; the ad's completion moves the splash on.
     */
    fun onDenied() {
    }

    fun onDismiss() {
    }

    override fun onComplete() {
        OwnSplashActivity.openNextScreen(activity)
        // Creates the AdManager singleton on first use.
        if (AdManager.instance == null) {
            AdManager.instance = AdManager()
        }
        // Set after openNextScreen has been called.
        AdManager.instance!!.firstShowPending = true
    }
}
