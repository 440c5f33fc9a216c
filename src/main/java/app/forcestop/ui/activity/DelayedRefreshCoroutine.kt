/*
 * Waits 200 ms, then clicks the kill-all button on the main thread, returning only after that
 * click has run.
 */
package app.forcestop.ui.activity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun MainActivity.delayedRefreshCoroutine() {
    delay(200L)
    coroutineScope {
        launch(Dispatchers.Main) {
            performRefreshClickCoroutine()
        }
    }
}
