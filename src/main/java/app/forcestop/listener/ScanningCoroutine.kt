package app.forcestop.listener

import app.forcestop.permission.JunkCleanViewModel.ScanState
import app.forcestop.ui.activity.JunkCleanActivity
import kotlinx.coroutines.delay

/**
 * The scanner is ready: the five group rows start their spinners and the scan runs. Each row
 * stops when its step reports done.
 */
suspend fun scanningCoroutine(activity: JunkCleanActivity) {
    activity.binding.cacheJunk.startScan()
    activity.binding.temporaryFiles.startScan()
    activity.binding.adJunk.startScan()
    activity.binding.apkFiles.startScan()
    activity.binding.filesJunk.startScan()
    junkCleanOnCreateCoroutine(activity)
}

/**
 * Moves the progress one step every 100 ms while the scan runs, up to 99; the scan's end sets
 * the bar to its max.
 */
suspend fun scanningUpdateCoroutine(activity: JunkCleanActivity) {
    var progress = activity.progressLiveData.value ?: 0.0
    while (activity.junkCleanViewModel.stateLive.value == ScanState.SCANNING && progress < 99.0) {
        delay(100L)
        progress += 1.0
        activity.progressLiveData.value = progress
    }
}

/** Shows the name of the item the scan found last. */
suspend fun scanLabelCoroutine(activity: JunkCleanActivity, label: String?) {
    activity.binding.scanProgressText.text = label
}
