/*
 * Marks the temporary-files row finished, then tells the activity that one more scan is complete.
 */
package app.forcestop.listener

import app.forcestop.ui.activity.JunkCleanActivity

suspend fun observeScanStateCoroutine2(activity: JunkCleanActivity){
    activity.binding.temporaryFiles.finishScan()
    activity.countScanComplete()
}
