/*
 * Pushes one ActivityManager memory snapshot into a MemoryUsageBarView. It stores used and total
 * memory, refreshes the label, then moves the progress indicator and swaps the colour set and icon
 * only when usage passes the high mark in either direction.
 */
package widget

import android.app.ActivityManager
import android.graphics.Color
import androidx.appcompat.widget.AppCompatImageView
import app.forcestop.ui.widget.view.MemoryUsageBarView
import app.forcestop.ui.widget.view.progress.CLinearProgressIndicator
import com.cookiedevs.killapps.R
import kotlinx.coroutines.CoroutineScope

class LiveMemoryUsageUpdater(private val view: MemoryUsageBarView, private val info: ActivityManager.MemoryInfo) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    view.used = info.totalMem - info.availMem
    view.total = info.totalMem
    view.updateLabel()
    // The percentage is truncated to a whole number: a total of 8000 with 1800 available gives
    // 6200 used, which is 77.5 percent and becomes 77.
    val percentage = (view.used.toDouble() / view.total * 100).toInt()
    val progressIndicator = view.binding.third as CLinearProgressIndicator
    // Both crossing checks compare against the old progress, so progress is assigned only after
    // them; with max 100, going from 79 to 81 switches to the warning set, while an unchanged
    // value skips all indicator work.
    if (percentage != progressIndicator.progress) {
      // Colours and icon switch when the usage crosses 80% of the maximum
      if (percentage >= progressIndicator.max * 0.8f && progressIndicator.progress < progressIndicator.max * 0.8f) {
        progressIndicator.setIndicatorColors(false, Color.parseColor("#FAA94A"), Color.parseColor("#F72C2C"))
        (view.binding.first as AppCompatImageView).setImageResource(R.mipmap.ninja_eyes_cute)
      }
      if (percentage < progressIndicator.max * 0.8f && progressIndicator.progress >= progressIndicator.max * 0.8f) {
        progressIndicator.setIndicatorColors(false, Color.parseColor("#2AB7EE"), Color.parseColor("#FF2ADEBF"))
        (view.binding.first as AppCompatImageView).setImageResource(R.mipmap.ninja_eyes_opened)
      }
      progressIndicator.progress = percentage
    }
  }
}
