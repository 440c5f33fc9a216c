package app.forcestop.listener

import app.forcestop.ui.activity.CpuCoolerActivity

/**
 * Finish action handed to the result page: when the page reports its end, the cooler closes.
 */
class CpuCoolerFinishLambda(private val activity: CpuCoolerActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
