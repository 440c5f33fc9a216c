package app.forcestop.listener

import app.forcestop.ui.activity.JunkCleanActivity
import com.cookiedevs.killapps.R
import text.PathUtils

suspend fun JunkCleanSelectedSizeCoroutine(
    activity: JunkCleanActivity,
    sizeText: String,
    unitText: String,
    sizeBytes: Long?,
) {
    // The hint and the button label show the same formatted size.
    activity.binding.tvSelectedHint.setText(
        activity.getResources().getString(
            R.string.junk_selected_hint,
            PathUtils.formatSize(sizeText, unitText)
        )
    )
    // Only an exact zero disables the button; a null size leaves it clickable.
    val noJunkSelected = sizeBytes == 0L
    activity.binding.btnClean.setClickable(!noJunkSelected)
    activity.binding.btnClean.setEnabled(!noJunkSelected)
    activity.binding.btnClean.setText(
        activity.getString(
            R.string.junk_clean_size_hint,
            PathUtils.formatSize(sizeText, unitText)
        )
    )
    activity.binding.tvSize.setText(sizeText)
    // Each text is refitted right after it is set, so sizing matches the new content.
    JunkCleanActivity.fitTextSize(activity, activity.binding.tvSize)
    activity.binding.tvUnit.setText(unitText)
    JunkCleanActivity.fitTextSize(activity, activity.binding.tvUnit)
}
