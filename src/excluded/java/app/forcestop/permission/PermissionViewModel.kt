/*
 * Exposes battery and permission state to the UI as LiveData, computed once when the view model is
 * created. The init block first runs updateBatteryState. That method reads the current level from
 * BatteryMonitor and the last battery-saver finish time from AppPrefsHolder, then posts whether to
 * raise a low-battery alert. Init then sets permissionMissing from three permission checks. Only
 * if all three pass does it also check that an accessibility service from this package is enabled.
 * updateBatteryState is public, so callers can run it again to refresh the alert.
 */
package app.forcestop.permission

import android.Manifest
import android.accessibilityservice.AccessibilityServiceInfo
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.view.accessibility.AccessibilityManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.forcestop.MainApp
import app.forcestop.helper.PrefKeyBuilder
import app.forcestop.util.BatteryMonitor
import checks.PermissionChecker
import modes.BatteryType
import prefs.AppPrefsHolder

/**
 * 权限与电量监控 ViewModel
 */
class PermissionViewModel(application: Application) : AppViewModel(application) {
    private val _batteryLevel = MutableLiveData<Int>()
    val batteryLevelLive: LiveData<Int> = _batteryLevel
    
    /**
     * Pair of (alert raised, battery level); the level is posted in both cases, so observers get
     * it whether or not the alert fires.
     */
    private val _batteryAlert = MutableLiveData<Pair<Boolean, Int>>()
    val batteryAlertLive: LiveData<Pair<Boolean, Int>> = _batteryAlert
    
    private val _stateFlag = MutableLiveData<Boolean>()
    val stateFlagLive: LiveData<Boolean> = _stateFlag
    
    private val _batteryRatio = MutableLiveData<Pair<Boolean, Float>>()
    val batteryRatioLive: LiveData<Pair<Boolean, Float>> = _batteryRatio
    
    private val _intCount = MutableLiveData<Int>()
    val intCountLive: LiveData<Int> = _intCount
    
    private val _permissionMissing = MutableLiveData<Boolean>(false)
    val permissionMissingLive: MutableLiveData<Boolean> = _permissionMissing
    
    init {
        updateBatteryState()
        
        // 检查核心三大权限
        val hasFullAccess = PermissionChecker.hasPermission(application, Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        val hasOverlay = PermissionChecker.hasPermission(application, Manifest.permission.SYSTEM_ALERT_WINDOW)
        val hasPhone = PermissionChecker.hasPermission(application, Manifest.permission.READ_PHONE_STATE)
        
        // True when any of the three is denied; e.g. storage and overlay granted but phone state
        // denied gives missing = true and skips the accessibility check.
        var missing = !(hasFullAccess && hasOverlay && hasPhone)
        
        // 如果基础权限三件套齐全，再考察无障碍服务是否开启
        if (!missing) {
            val am = application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val mi = ActivityManager.MemoryInfo()
            
            val manager = application.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
            // With accessibility disabled system-wide no service of this app can be running, so
            // the permission counts as missing.
            if (manager.isEnabled) {
                val packageName = application.applicationInfo.packageName
                // Only services listed under generic feedback are searched; any one whose package
                // equals this app's package name counts as enabled.
                val enabled = manager.getEnabledAccessibilityServiceList(
                    AccessibilityServiceInfo.FEEDBACK_GENERIC
                ).any { it.resolveInfo.serviceInfo.packageName == packageName }
                if (!enabled) missing = true
            } else {
                missing = true
            }
        }
        
        _permissionMissing.value = missing
    }
    
    /**
     * 根据当前电量与上次省电完成时间更新电量告警状态
     */
    fun updateBatteryState() {
        // 系统级实时电量分发池
        val level = BatteryMonitor.batteryLevel.value ?: 100
        
        // 起始告警推算
        val sharedInfo = AppPrefsHolder.get(MainApp.instance!!)
        // The key joins the finish-time key with the battery-saver type; the 0L default means a
        // never-recorded run always counts as long past.
        val lastCompleteTime = sharedInfo.getLong(false, PrefKeyBuilder.build("key_function_finish_time", BatteryType.BATTERY_SAVER), 0L)
        // Alerts only when more than 1800000 ms (30 minutes) have passed since the last
        // battery-saver run and the level is 20 or below; e.g. level 15 with a run 10 minutes ago
        // posts (false, 15), and an unknown level defaults to 100, so no alert.
        if (System.currentTimeMillis() - lastCompleteTime > 1800000L && level < 21) {
            _batteryAlert.postValue(Pair(true, level))
        } else {
            _batteryAlert.postValue(Pair(false, level))
        }
    }
}
