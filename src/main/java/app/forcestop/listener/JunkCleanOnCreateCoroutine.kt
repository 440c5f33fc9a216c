/*
 * Starts the junk view model's scan on the IO dispatcher, so the scan runs off the caller's thread
 * while this function suspends until it returns.
 */
package app.forcestop.listener

import app.forcestop.ui.activity.JunkCleanActivity
import app.forcestop.permission.startScan
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun junkCleanOnCreateCoroutine(activity: JunkCleanActivity) {
    val junkCleanViewModel = activity.junkCleanViewModel
    withContext(Dispatchers.IO) {
        junkCleanViewModel.startScan()
    }
}
