/*
 * Closes a kill run: saves the killed count and a memory difference, zeroes the counters,
 * refreshes the notification, then shows the float ball after 500 ms.
 */
package app.call

import app.forcestop.service.FloatAndNotificationService
import com.cookiedevs.killapps.R
import kotlinx.coroutines.delay
import app.forcestop.prefs.AppPrefs as LogStore
import app.forcestop.util.readAvailableMemory

/**
 * 杀应用完成最终逻辑（保存结果、更新通知/统计、关闭清理等）
 */
internal suspend fun FloatAndNotificationService.killFinished() {
    val availableMemory = readAvailableMemory()
    // A null memory reading counts as 0.
    val savingMem = Math.abs((availableMemory ?: 0L) - lastRefreshTime)
    // This must be stored before the counters are zeroed below, since it sums stoppedCount and
    // errorCount.
    LogStore[this].put(
        true,
        "key_apps_killed_num",
        stoppedCount + errorCount,
    )
    val mmkv = LogStore[this].getMmkv(true)!!
    mmkv.encode("key_app_saved_memory", savingMem)
    lastRefreshTime = 0L
    stoppedCount = 0
    errorCount = 0
    procedureState = 2
    contentText ?: run {
        contentText = getString(R.string.notification_content_null)
    }
    updateNotification(runningAppCount, ramPercent, contentText!!, false)
    delay(500)
    showFloatBall()
}
