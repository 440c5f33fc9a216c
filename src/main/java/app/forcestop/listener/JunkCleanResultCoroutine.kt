package app.forcestop.listener

class JunkCleanResultCoroutine constructor(private val activity: app.forcestop.ui.activity.JunkCleanActivity)  {
    suspend operator fun invoke() {
        // Stops the ad row's spinner, then counts it toward scan completion.
        val junkRunningNutView = activity.binding.adJunk
        junkRunningNutView.finishScan()
        activity.countScanComplete()
    }
}
