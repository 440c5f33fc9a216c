/*
 * Updates the overlay's app name, progress bar and percent text for one force-stop event.
 */
package app.forcestop.callback

import app.forcestop.service.KillerOverlayService
import com.galvozo.forcestop.sdk.components.killer.ForceStopAppEvent
import com.cookiedevs.killapps.databinding.KillingAppsOverlayWindowBinding
import java.text.NumberFormat

internal fun updateProgressCoroutine(
    binding: KillingAppsOverlayWindowBinding,
    completedCount: Int,
    service: KillerOverlayService,
    event: ForceStopAppEvent
) {
    // A completedCount of -1 means the raw application id is shown and nothing else changes.
    val displayName = if (completedCount == -1) {
        event.applicationId
    } else {
        // Out-of-range indexes fall back to the application id.
        service.pendingAppIds.getOrElse(completedCount) {
            event.applicationId
        }
    }
    binding.textViewAppName.setText(displayName)

    if (completedCount != -1) {
        val appName = service.pendingAppIds.getOrElse(completedCount) {
            event.applicationId
        }
        binding.textViewAppName.setText(appName)
        binding.progressBar.progress = completedCount
        // The progress is a fraction of appIds.size, e.g. 3 of 4 gives 0.75, shown as a
        // whole-number percent without grouping, such as "75%" in the default locale.
        val percent = completedCount.toDouble() / service.appIds.size
        val percentFormat = NumberFormat.getPercentInstance().apply {
            isGroupingUsed = false
            maximumFractionDigits = 0
        }.format(percent)
        binding.textViewPercent.setText(percentFormat)
    }
}
