package app.forcestop.ui.widget

import accessibility.singletonListOf
import android.accessibilityservice.AccessibilityServiceInfo
import android.app.ActivityManager
import android.content.Context
import android.view.accessibility.AccessibilityManager
import app.forcestop.service.KillerRunnerService

/**
 * Handle when one of the kill buttons are pressed by the user.
 */
suspend fun RunningAppsListRecyclerViewAdapter.AppItemViewHolder.killOneApp(packageName: String) {
    val context = itemView.context

    val applicationContext = context.applicationContext

    val am = applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    ActivityManager.MemoryInfo()

    // only go on when this app's accessibility service is enabled
    val ams = applicationContext.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    // With accessibility turned off entirely, no service list is fetched and the kill is skipped.
    val enabled = if (ams.isEnabled) {
        val myAppId = applicationContext.applicationInfo.packageName
        // Any enabled generic-feedback service from this app's package counts, not one named
        // service.
        ams.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_GENERIC).any {
            it.resolveInfo.serviceInfo.packageName == myAppId
        }
    } else false
    // Returning here leaves the app running, with no message shown.
    if (!enabled) return

    // let the bound service stop the app
    KillerRunnerService.KillerRunnerServiceConnection.withConnected(context) {
        // The kill list holds just this one package.
        it.killApps(singletonListOf(packageName))
    }
}
