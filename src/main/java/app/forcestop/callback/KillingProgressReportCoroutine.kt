/*
 * Blocks on the service's lock condition until signalled, then reports the finished kill run to
 * analytics. Available memory is sampled before and after the wait. A cancel event is logged only
 * when the user cancelled, then killing_end is logged, both through the shared Analytics.params
 * map, which is cleared after each event.
 */
package app.forcestop.callback

import android.text.TextUtils
import app.forcestop.MainApp
import analytics.Analytics
import app.forcestop.helper.AnimationStateHolder
import app.forcestop.helper.FunctionEndingHelper
import app.forcestop.page.PageType
import app.forcestop.prefs.AppPrefs
import app.forcestop.service.KillerAnalyticsReportService
import app.forcestop.util.readAvailableMemory

/** Body of KillerAnalyticsReportService.inKillingProgress: waits for the killing to end, then reports it. */
internal class KillingProgressReportCoroutine(
    private val service: KillerAnalyticsReportService
) {
    fun run() {
        val memoryBefore = readAvailableMemory()
        val lock = service.lock
        // await releases the lock while waiting and takes it back on wake, and the finally unlocks
        // even if await throws.
        lock.lock()
        try {
            val lockCondition = service.lockCondition
            lockCondition.await()
        } finally {
            lock.unlock()
        }
        val memoryAfter = readAvailableMemory()
        // A null reading on either side yields -1, which abs turns into a saved_memory of 1; for
        // example, 800 before and 650 after gives 150.
        val memoryRaw = if (memoryBefore != null && memoryAfter != null) memoryBefore - memoryAfter else -1L
        val memory = Math.abs(memoryRaw)
        val totalApps = service.applicationIds.size
        val killedNum = service.killedCount
        // Holds only while killedCount does not exceed the id count; for example, 10 ids and 7
        // killed gives 3 unkilled.
        val aliveNum = totalApps - killedNum

        if (service.canceledByUser) {
            val from = AppPrefs.get(MainApp.instance!!).getString(false, "from", "")
            if (!TextUtils.isEmpty(from)) {
                Analytics.params["from"] = from
            }
            Analytics.params["count_killed"] = killedNum
            Analytics.params["count_unkilled"] = aliveNum
            Analytics.logEvent("killing_click_cancel", Analytics.params)
            Analytics.params.clear()
        }

        val killedForReport = service.killedCount
        val isCanceledByUser = service.canceledByUser
        val from = AppPrefs.get(MainApp.instance!!).getString(false, "from", "")

        if (!TextUtils.isEmpty(from)) {
            Analytics.params["from"] = from
        }
        Analytics.params["count_killed"] = killedForReport
        Analytics.params["count_unkilled"] = aliveNum
        Analytics.params["saved_memory"] = memory
        Analytics.params["user_canceled"] = isCanceledByUser
        Analytics.logEvent("killing_end", Analytics.params)
        AppPrefs.get(MainApp.instance!!).remove(false, "from", "")
        Analytics.params.clear()
        FunctionEndingHelper().recordFinish(service, PageType.FORCE_KILL)
        AnimationStateHolder.getInstance().playing.postValue(true)
    }
}
