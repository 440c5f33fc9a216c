package app.forcestop.listener

import app.forcestop.ui.activity.JunkCleanActivity
import kotlinx.coroutines.withContext
import viewmodel.startScanCoroutine

/**
 * The view model is read in the caller's context; the scan then starts in the switched context.
 */
suspend fun junkCleanOnCreateCoroutine(activity: JunkCleanActivity) {
    val junkCleanViewModel = activity.junkCleanViewModel
    withContext(nh.k0_2.b) {
        startScanCoroutine(junkCleanViewModel)
    }
}
