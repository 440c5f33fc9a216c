/*
 * Follow-up that CpuCoolerAnimatorListener hands to playEndingAnima. It hides loading, opens the
 * CPU cooler result page with the optimized title and description, logs the result-shown event,
 * then calls showAdThen with NoOpUnitFunction.
 */
package app.forcestop.listener

import analytics.Analytics
import app.forcestop.ui.activity.CpuCoolerActivity
import com.cookiedevs.killapps.R
import app.forcestop.page.PageType

class CpuCoolerResultAction(private val activity: CpuCoolerActivity) : () -> Unit {
    override fun invoke() {
        activity.hideLoading()
        activity.pageState.openResultPage(
            activity.getString(R.string.optimized),
            activity.getString(R.string.cpu_cooler_result_desc),
            PageType.CPU_COOLER,
            CpuCoolerFinishLambda(activity),
            activity,
            "n_cpu_result"
        )
        Analytics.logEvent("cpucooler_result_show")
        activity.pageState.showAdThen("i_cpuc_result", NoOpUnitFunction)
    }
}
