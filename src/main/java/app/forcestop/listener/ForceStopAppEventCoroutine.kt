/*
 * Loads the app named by a force stop event through the package manager and adds it to the end of
 * the running apps adapter's filtered list. The adapter is not notified here.
 */
package app.forcestop.listener

import app.forcestop.MainApp
import app.forcestop.ui.AppInfoWrapper
import app.forcestop.ui.activity.ForceKillActivity
import com.galvozo.forcestop.sdk.components.killer.ForceStopAppEvent

/**
 * 把事件对应的应用加入运行中应用列表
 */
internal class ForceStopAppEventCoroutine(
    private val activity: ForceKillActivity,
    private val event: ForceStopAppEvent
) {
    suspend operator fun invoke() {
        activity.runningAppsAdapter.filteredApps.add(
            AppInfoWrapper.load(MainApp.instance.packageManager, event.applicationId)
        )
    }
}
