package app.forcestop.listener

import app.forcestop.ui.activity.JunkCleanActivity

class JunkCleanItemCoroutine constructor(private val activity: JunkCleanActivity)  {
    suspend operator fun invoke() {
        // Stops the APK row's spinner, then counts it toward scan completion.
        val junkRunningNutView = activity.binding.apkFiles
        junkRunningNutView.finishScan()
        this.activity.countScanComplete()
    }
}
