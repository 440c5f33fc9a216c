package app.forcestop.permission

import android.accessibilityservice.AccessibilityServiceInfo
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.view.accessibility.AccessibilityManager
import permissions.PermissionChecker

/**
 * Holds one observable flag per permission. init and refresh run the same four checks, so a change
 * to one check must be made in both places.
 */
class PermissionViewModel2(application: Application) : androidx.lifecycle.AndroidViewModel(application) {
    val accessibilityEnabled: androidx.lifecycle.v_2<Boolean> = androidx.lifecycle.v_2()
    /**
     * Each Data field is the same object as its plain twin, so a write through either name reaches
     * the same observers.
     */
    val accessibilityEnabledData: androidx.lifecycle.v_2<Boolean> = accessibilityEnabled

    val storagePermission = androidx.lifecycle.v_2<Boolean>()
    val storagePermissionData: androidx.lifecycle.v_2<Boolean> = storagePermission

    val phoneStatePermission = androidx.lifecycle.v_2<Boolean>()
    val phoneStatePermissionData: androidx.lifecycle.v_2<Boolean> = phoneStatePermission

    val overlayPermission = androidx.lifecycle.v_2<Boolean>()
    val overlayPermissionData: androidx.lifecycle.v_2<Boolean> = overlayPermission

    init {
        // Check accessibility
        val am = application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memInfo = ActivityManager.MemoryInfo()
        val accessibilityManager = application.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        // When accessibility is off as a whole, the service list is not queried and the flag is
        // false.
        val isEnabled = if (accessibilityManager.isEnabled) {
            val serviceName = application.applicationInfo.packageName
            // Only services with generic feedback are listed. The flag is true when any of them is
            // in this app's package, whichever service class it is.
            val enabledServices = accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_GENERIC)
            enabledServices.find { it.resolveInfo.serviceInfo.packageName == serviceName } != null
        } else false
        accessibilityEnabledData.k(isEnabled)

        // Check others
        storagePermissionData.k(PermissionChecker.isGranted(application, "android.permission.MANAGE_EXTERNAL_STORAGE"))
        phoneStatePermissionData.k(PermissionChecker.isGranted(application, "android.permission.READ_PHONE_STATE"))
        overlayPermissionData.k(PermissionChecker.isGranted(application, "android.permission.SYSTEM_ALERT_WINDOW"))
    }

    fun refresh(context: Context) {
        // Check accessibility
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memInfo = ActivityManager.MemoryInfo()
        val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        val isEnabled = if (accessibilityManager.isEnabled) {
            val serviceName = context.applicationInfo.packageName
            val enabledServices = accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_GENERIC)
            enabledServices.find { it.resolveInfo.serviceInfo.packageName == serviceName } != null
        } else false
        
        accessibilityEnabled.k(isEnabled)

        storagePermission.k(PermissionChecker.isGranted(context, "android.permission.MANAGE_EXTERNAL_STORAGE"))
        phoneStatePermission.k(PermissionChecker.isGranted(context, "android.permission.READ_PHONE_STATE"))
        overlayPermission.k(PermissionChecker.isGranted(context, "android.permission.SYSTEM_ALERT_WINDOW"))
    }
}
