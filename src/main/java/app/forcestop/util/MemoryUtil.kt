package app.forcestop.util

import android.app.ActivityManager
import android.content.Context
import android.os.BatteryManager
import app.forcestop.MainApp

/** Free RAM in bytes, or null when the ActivityManager cannot be had. */
fun readAvailableMemory(): Long? {
    val am = MainApp.instance.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager? ?: return null
    val info = ActivityManager.MemoryInfo()
    am.getMemoryInfo(info)
    return info.availMem
}

/**
 * The battery's remaining charge in microampere-hours, read before and after a kill run to see
 * what it saved; null when the device does not report it.
 */
fun getLastBatteryUsage(): Long? {
    val bm = MainApp.instance.getSystemService(Context.BATTERY_SERVICE) as BatteryManager? ?: return null
    val charge = bm.getLongProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER)
    return if (charge == Long.MIN_VALUE || charge <= 0L) null else charge
}
