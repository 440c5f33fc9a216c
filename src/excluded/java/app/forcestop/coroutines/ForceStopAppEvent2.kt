/*
 * Runs the force-stop block inside coroutineScope, so run returns only after any child coroutines
 * it starts have finished.
 */
package app.forcestop.coroutines

import app.forcestop.ui.activity.MainActivity
import kotlinx.coroutines.coroutineScope

class ForceStopAppEvent2(private val activity: MainActivity) {

    suspend fun run() {
        coroutineScope {
            ForceStopAppEventBlock(activity).run()
        }
    }
}
