/*
 * Hides the onlyOne view when a single app is queued, then adds the overlay window and logs it.
 * Returns Unit on success and null if anything throws, such as a failed addView.
 */
package app.forcestop.callback

import android.view.View
import android.view.WindowManager

import analytics.Analytics
import app.forcestop.service.KillerOverlayService
import com.cookiedevs.killapps.databinding.KillingAppsOverlayWindowBinding

internal fun KillerOverlayService.showOverlayCoroutine(binding: KillingAppsOverlayWindowBinding, layoutParams: WindowManager.LayoutParams): Unit? {
    try {
        binding.onlyOne.visibility = if (appIds.size == 1) {
            View.GONE
        } else {
            View.VISIBLE
        }

        windowManager!!.addView(binding.root, layoutParams)
        Analytics.logOverlayShown()
        return Unit
    } catch (e: Exception) {
        return null
    }
}
