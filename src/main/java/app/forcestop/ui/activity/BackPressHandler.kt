package app.forcestop.ui.activity

import android.util.Log
import analytics.Analytics

/** Reports a back press on the welcome screen, which then forwards to MainActivity. */
object BackPressHandler {
    fun handle() {
        Log.d("AppReport", "reportWelcomeBack: ")
        Analytics.logEvent("welcome_click_back")
    }
}
