/*
 * Reports whether this app's process is in the foreground or visible, by finding its entry in the
 * process list the ActivityManager returns.
 */
package app.forcestop.util

import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
import android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE
import android.content.Context
import android.content.Context.ACTIVITY_SERVICE

internal object ForegroundChecker {
    /**
     * Returns false when no listed process has this package name; foreground and visible
     * importance both count as true.
     */
    fun isAppInForeground(context: Context): Boolean {
        val appContext = context.applicationContext
        val activityManager = appContext.getSystemService(ACTIVITY_SERVICE) as ActivityManager
        // A null process list counts as foreground, so callers get true rather than false.
        val runningAppProcess = activityManager.runningAppProcesses ?: return true
        // The first process named after this package decides the result
        val isInForeground = runningAppProcess.firstOrNull { process -> process.processName == context.packageName }
            ?.let { process -> process.importance == IMPORTANCE_FOREGROUND || process.importance == IMPORTANCE_VISIBLE }
            ?: false
        if (activityManager.getRunningTasks(1).size > 0) {
            val info = activityManager.getRunningTasks(1)[0].topActivity
            val packageName = info!!.packageName
        }
        return isInForeground
    }
}
