package app.forcestop.listener

import app.forcestop.ui.activity.JunkCleanActivity

class JunkCleanItemCoroutine constructor(private val activity: JunkCleanActivity)  {
    suspend operator fun invoke() {
        // Stops the fourth scan item's spinner, then counts it toward scan completion.
        val junkRunningNutView = activity.binding.fourthItemScanView
        junkRunningNutView.stopRunning()
        this.activity.countScanComplete()
    }
}
