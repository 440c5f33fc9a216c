/*
 * Waits two seconds, then shows the killing card on the main thread through the given scope; run
 * returns once that is launched, not once the card is shown.
 */
package app.forcestop.coroutines

import app.forcestop.ui.activity.KillQuickActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ScanAnimStarter(
    private val scope: CoroutineScope,
    private val activity: KillQuickActivity
) {
    suspend fun run() {
        delay(2000)
        scope.launch(Dispatchers.Main) {
            activity.showKillingCard()
        }
    }
}
