/*
 * Reloads running apps on the IO dispatcher every 40 seconds until the scope is cancelled; each
 * load is launched without waiting, so a slow load may overlap the next.
 */
package app.forcestop.coroutines

import app.forcestop.ui.activity.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class RamCpuUpdater(
    private val scope: CoroutineScope,
    private val activity: MainActivity
) {

    suspend fun run() {
        while (scope.isActive) {
            scope.launch(Dispatchers.IO) {
                activity.loadRunningApps()
            }
            delay(40000)
        }
    }
}
