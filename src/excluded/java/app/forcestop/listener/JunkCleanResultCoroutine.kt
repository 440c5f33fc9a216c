package app.forcestop.listener

class JunkCleanResultCoroutine constructor(private val activity: app.forcestop.ui.activity.JunkCleanActivity)  {
    suspend operator fun invoke() {
        // Stops the third scan item's spinner, then counts it toward scan completion.
        val junkRunningNutView = activity.binding.thirdItemScanView
        junkRunningNutView.stopRunning()
        activity.countScanComplete()
    }
}
