package app.ads2

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/** Follows one app-open ad on screen and tells the holder's listeners when it ends. */
class AppOpenCallback(private val holder: AppOpenAdHolder) : FullScreenContentCallback() {

    override fun onAdShowedFullScreenContent() {
        holder.visibilityListener?.onShown()
    }

    override fun onAdDismissedFullScreenContent() {
        finish()
        holder.visibilityListener?.onHidden()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        finish()
    }

    private fun finish() {
        // A shown ad cannot be shown again.
        holder.appOpenAd = null
        holder.isShowing = false
        holder.state = 0
        holder.completionListener?.onComplete()
    }
}
