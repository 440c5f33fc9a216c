package app.forcestop.ui.activity

import app.forcestop.util.CommonUtils
import com.galvozo.forcestop.sdk.components.killer.ForceStopAppEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// The suspend steps MainActivity (Line A) calls from its coroutines.

/** A kill run ended: the list is loaded again. */
internal suspend fun MainActivity.refreshAfterKillCoroutine() {
    withContext(Dispatchers.Main) {
        refreshReal()
    }
}

/** One app was stopped during a run: it is marked removed, so the next resume drops it from the list. */
internal suspend fun MainActivity.performRequestUsageAccessClickCoroutine(event: ForceStopAppEvent) {
    withContext(Dispatchers.Main) {
        val adapter = runningAppsListAdapter
        adapter.runningApps.firstOrNull { it.info.packageName == event.applicationId }?.let {
            adapter.removedApps.add(it)
        }
    }
}

/** After a reload of the device readings (on Main): the function cards show them. */
internal suspend fun MainActivity.updateRunningAppsCoroutine(uid: Int, topPackageName: String) {
    updateFunctionViews()
}

/** On resume: the memory card shows the memory in use. */
internal suspend fun MainActivity.resumeCoroutine() {
    val percent = CommonUtils.getMemoryUsagePercent(this)
    withContext(Dispatchers.Main) {
        binding.functionBar.memoryUsageCard.showValue("$percent%")
    }
}
