/*
 * Computes whether the home screen shows a permission dot. It is false only when all-files access,
 * overlay and phone-state permissions are granted, accessibility is enabled, and a service from
 * this package appears among the enabled FEEDBACK_GENERIC services. The result goes to
 * permissionStatus.
 */
package app.forcestop.permission

import android.Manifest
import android.accessibilityservice.AccessibilityServiceInfo
import android.app.ActivityManager
import android.content.Context
import android.view.accessibility.AccessibilityManager
import app.permission.PermissionChecker

class PermissionStatusCoroutine(private val viewModel: HomeViewModel, private val context: Context) {
    // The dot is shown when a permission is missing or this app's accessibility service is not enabled
    fun update() {
        var showDot = false
        // The && chain stops at the first permission that is not granted.
        val checkPermission =
            PermissionChecker.isGranted(context, Manifest.permission.MANAGE_EXTERNAL_STORAGE) && PermissionChecker.isGranted(context,
                Manifest.permission.SYSTEM_ALERT_WINDOW
            ) && PermissionChecker.isGranted(context, Manifest.permission.READ_PHONE_STATE)
        if (checkPermission) {
            val akm: ActivityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val mi = ActivityManager.MemoryInfo()
            val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
            val packName: String = context.applicationInfo.packageName
            // When accessibility is off system-wide, the enabled service list is not queried.
            val enabled = accessibilityManager.isEnabled
            if (!enabled) {
                showDot =true;
            } else showDot = accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_GENERIC)
                .firstOrNull { it.resolveInfo.serviceInfo.packageName == packName } == null
        } else{
            showDot =true;
        }
        viewModel.permissionStatus.value = showDot
    }

}
