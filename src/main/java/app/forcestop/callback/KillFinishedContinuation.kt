package app.forcestop.callback

import app.forcestop.service.KillNotificationService
import kotlinx.coroutines.delay
import app.forcestop.prefs.AppPrefs
import app.forcestop.util.getLastBatteryUsage

/**
 * Saves the number of killed apps, resets the counters, refreshes the notification
 * and restarts the running-apps job after a short pause.
 */
internal suspend fun KillNotificationService.killFinished() {
    val lastKillTime = getLastBatteryUsage() ?: 0L
    val savedBatteryDiff = Math.abs(lastKillTime - lastBatteryUsage)
    // The sum must be saved before the counters are reset below.
    AppPrefs.getInstance(this).put(true, "key_apps_killed_num", (cleanEventCount + batteryEventCount))
    lastBatteryUsage = 0L
    cleanEventCount = 0
    batteryEventCount = 0
    KillNotificationService.runState = 2
    KillNotificationService.updateNotificationContent(this, temperature, batteryPercent, false)
    // Waits 500 ms after the notification update before restarting the job.
    delay(500L)
    startRunningAppsJob()
}
