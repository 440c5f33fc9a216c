/*
 * Updates the junk screen for a newly selected size. The hint and the clean button show the size
 * and unit formatted together, while the large size and unit labels show them separately, each
 * with a gradient. The clean button is disabled only when sizeBytes is exactly zero, so a null
 * size leaves it enabled.
 */
package app.forcestop.listener

import app.forcestop.ui.activity.JunkCleanActivity
import com.cookiedevs.killapps.R
import app.media.search.FormatUtil

suspend fun JunkCleanSelectedSizeCoroutine(
    activity: JunkCleanActivity,
    sizeText: String,
    unitText: String,
    sizeBytes: Long?,
) {
    activity.binding.tvClearResultHint.setText(
        activity.getResources().getString(
            R.string.junk_selected_hint,
            FormatUtil.formatSize(sizeText, unitText)
        )
    )
    val noJunkSelected = sizeBytes == 0L
    // Clickable and enabled are set together so the button both looks disabled and ignores taps.
    activity.binding.btnCleanJunk.setClickable(!noJunkSelected)
    activity.binding.btnCleanJunk.setEnabled(!noJunkSelected)
    activity.binding.btnCleanJunk.setText(
        activity.getString(
            R.string.junk_clean_size_hint,
            FormatUtil.formatSize(sizeText, unitText)
        )
    )
    activity.binding.tvJunkSize.setText(sizeText)
    // Each text gets its gradient again right after it is set, so the shader matches the new content.
    activity.setGradientText(activity.binding.tvJunkSize)
    activity.binding.tvJunkSizeUnit.setText(unitText)
    activity.setGradientText(activity.binding.tvJunkSizeUnit)
}
