package app.forcestop.ui.activity

import androidx.lifecycle.Observer

/**
 * The splash's start-up work: the observer follows the splash's connection to the notification
 * service (as MainActivity2 does with its own), so the notification is refreshed once it is bound.
 */
object SplashHelper {

    fun start(activity: OwnSplashActivity, observer: Observer<in Boolean>) {
        activity.serviceConnected.observe(activity, observer)
    }
}
