/*
 * Runs when quick kill finishes. It hides the loading view and opens the phone boost result page
 * with the freed memory and recycled app count. It then reports the boost result and asks the
 * tracker to show the ad keyed i_qk_result, with no follow-up action.
 */
package app.forcestop.listener

import app.forcestop.ui.activity.KillQuickActivity
import com.cookiedevs.killapps.R
import analytics.Analytics
import app.forcestop.page.PageType

class KillQuickResultAction(
    private val activity: KillQuickActivity,
    private val savedStrings: Array<String?>,
    private val size: Int
) : Function0<Unit> {

    override fun invoke() {
        this.activity.hideLoading()
        // Only the first two saved strings are joined, with nulls treated as empty, so "120" and
        // "MB" give "120MB"; the array needs at least two elements or indexing throws.
        activity.tracker.openResultPage(
            activity.getString(
                R.string.memory_saved,
                "${savedStrings[0] ?: ""}${savedStrings[1] ?: ""}"
            ),
            activity.getString(R.string.recycled, size.toString()),
            PageType.PHONE_BOOST,
            KillQuickFinishAction(activity),
            this.activity,
            "n_boost_result"
        )
        Analytics.reportBoostResult()
        activity.tracker.showAdThen("i_qk_result", NoOpUnitFunction)
    }
}
