package app.ui

import app.ads.AdManager
import app.forcestop.ui.activity.MainActivity

/** When the running-apps screen's splash ends, shows the app-open ad MainActivity loaded for it. */
class SplashFinishListener(private val activity: MainActivity) {
    fun onFinish() {
        AdManager.getInstance().show(4, "i_app_start", null, activity)
    }
}
