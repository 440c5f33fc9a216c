/*
 * Marks the file-junk row's scan finished, then counts one completed scan on the activity.
 */
package app.forcestop.listener

import app.forcestop.ui.activity.JunkCleanActivity

suspend fun junkCleanObserveCoroutine(activity: JunkCleanActivity) {
    activity.binding.filesJunk.finishScan()
    activity.countScanComplete()
}
