/*
 * As a callback, it hides the loading view, opens the battery-saver result page (closing it
 * finishes the activity), records an optimization, then asks the page state to show an ad with an
 * empty follow-up.
 */
package app.forcestop.listener

import app.forcestop.ui.activity.BatterySaveActivity
import com.cookiedevs.killapps.R
import app.forcestop.page.PageType
import analytics.Analytics

class BatteryResultLambda(private val activity: BatterySaveActivity):() -> Unit {
    override fun invoke() {
        activity.hideLoading()
        activity.pageState.openResultPage(
                activity.getString(R.string.optimized),
                activity.getString(R.string.battery_save_result_desc),
                PageType.BATTERY_SAVER,
                { activity.finish() },
                activity,
                "n_battery_result"
        )

        Analytics.recordOptimization()
        activity.pageState.showAdThen("i_bs_result") {

        }
    }
}
