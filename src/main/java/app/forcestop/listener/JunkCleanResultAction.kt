/*
 * Runs once cleaning is done. It hides the cleaning stub, turns the cleaned byte count into a size
 * with a unit, and opens the junk-clean result page with that size. It then logs the result event
 * and requests the "i_junk_clean_result" ad with NoOpAction as the follow-up.
 */
package app.forcestop.listener

import android.view.View
import app.forcestop.page.PageType
import app.forcestop.ui.activity.JunkCleanActivity
import app.media.search.FormatUtil
import analytics.Analytics
import com.cookiedevs.killapps.R
import java.text.DecimalFormat

class JunkCleanResultAction(private val activity: JunkCleanActivity) : () -> Unit {
    override fun invoke() {
        activity.binding.viewStubJunkCleaning.visibility = View.GONE
        // A null cleanSize counts as 0, which shows as "0 B".
        val junkSize = activity.cleanSize.value ?: 0L
        val dec = DecimalFormat("###.##")
        // Whole kilobytes first, then scaled up to MB / GB
        val formattedSize = if (junkSize > 1024) {
            // Integer division drops leftover bytes before scaling. For example, 5,000,000 bytes
            // becomes 4882 KB, then 4.767 MB, which "###.##" prints as "4.77".
            var fileSize = (junkSize / 1024).toFloat()
            val unit: String
            if (fileSize > 1024) {
                fileSize /= 1024
                if (fileSize > 1024) {
                    fileSize /= 1024
                    unit = "GB"
                } else {
                    unit = "MB"
                }
            } else {
                unit = "KB"
            }
            FormatUtil.FileSize(dec.format(fileSize.toDouble()), unit)
        } else {
            // Counts up to and including 1024 stay in bytes, so exactly 1024 shows as "1024 B".
            FormatUtil.FileSize(junkSize.toString(), "B")
        }
        activity.flagManager.openResultPage(formattedSize.toString(), activity.getString(R.string.has_been_cleaned_up), PageType.JUNK_CLEAN, JunkCleanCallback(activity), activity, "n_junk_clean_result")
        Analytics.logEvent("clean_result_show")
        activity.flagManager.showAdThen("i_junk_clean_result", NoOpAction)
    }
}
