/*
 * Tracks, as LiveData, whether this app's accessibility service is enabled and whether three
 * permissions are granted. The init block fills all four values once when the view model is
 * created. refresh repeats the same checks with a given context and pushes the results into the
 * same LiveData objects. Both paths set value directly, so they must run on the main thread.
 */
package app.forcestop.permission

import android.accessibilityservice.AccessibilityServiceInfo
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.view.accessibility.AccessibilityManager
import androidx.lifecycle.MutableLiveData
import app.permission.PermissionChecker

class PermissionViewModel2(application: Application) : androidx.lifecycle.AndroidViewModel(application) {
    val accessibilityEnabled: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Each *Data property refers to the same MutableLiveData object as the property above it, so
     * observers of either name see the same updates.
     */
    val accessibilityEnabledData: MutableLiveData<Boolean> = accessibilityEnabled

    val storagePermission = MutableLiveData<Boolean>()
    val storagePermissionData: MutableLiveData<Boolean> = storagePermission

    val phoneStatePermission = MutableLiveData<Boolean>()
    val phoneStatePermissionData: MutableLiveData<Boolean> = phoneStatePermission

    val overlayPermission = MutableLiveData<Boolean>()
    val overlayPermissionData: MutableLiveData<Boolean> = overlayPermission

    init {
        // Check accessibility
        val am = application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memInfo = ActivityManager.MemoryInfo()
        val accessibilityManager = application.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        // Counts as enabled only when accessibility is on system-wide and some enabled service
        // belongs to this app's package; otherwise false.
        val isEnabled = if (accessibilityManager.isEnabled) {
            val serviceName = application.applicationInfo.packageName
            // Only services with generic feedback are listed, so this app's service is found only
            // if it declares that feedback type.
            val enabledServices = accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_GENERIC)
            enabledServices.find { it.resolveInfo.serviceInfo.packageName == serviceName } != null
        } else false
        accessibilityEnabledData.value = isEnabled

        // Check others
        storagePermissionData.value = PermissionChecker.isGranted(application, "android.permission.MANAGE_EXTERNAL_STORAGE")
        phoneStatePermissionData.value = PermissionChecker.isGranted(application, "android.permission.READ_PHONE_STATE")
        overlayPermissionData.value = PermissionChecker.isGranted(application, "android.permission.SYSTEM_ALERT_WINDOW")
    }

    /**
     * Runs the same checks as init with the given context and reuses the existing LiveData
     * objects, so current observers receive the new values.
     */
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
        
        accessibilityEnabled.value = isEnabled

        storagePermission.value = PermissionChecker.isGranted(context, "android.permission.MANAGE_EXTERNAL_STORAGE")
        phoneStatePermission.value = PermissionChecker.isGranted(context, "android.permission.READ_PHONE_STATE")
        overlayPermission.value = PermissionChecker.isGranted(context, "android.permission.SYSTEM_ALERT_WINDOW")
    }
}
