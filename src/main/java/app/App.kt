package app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.forcestop.util.StartupCheck
import tracker.CurrentActivity
import java.lang.ref.WeakReference

/**
 * Custom Application class
 * Registers activity lifecycle tracking when the startup check passes
 */
open class App : Application() {

    override fun onCreate() {
        super.onCreate()

        // Run startup check
        val ok = StartupCheck.check(this)

        // Only track activities if the check passes
        if (ok) {
            // Without this registration CurrentActivity is never written by this class, which is
            // what happens when the startup check fails.
            registerActivityLifecycleCallbacks(ActivityCallbacks())
        }
    }

    /**
     * ActivityLifecycleCallbacks
     * Automatically updates CurrentActivity to always hold
     * the most recently resumed Activity.
     */
    private class ActivityCallbacks : Application.ActivityLifecycleCallbacks {

        override fun onActivityResumed(activity: Activity) {
            // The weak reference lets a finished activity be collected. Nothing clears it on pause
            // or destroy, so it may point at a paused activity.
            CurrentActivity.activity = WeakReference(activity)
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }
}
