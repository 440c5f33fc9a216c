/*
 * Wraps one MAX rewarded unit whose Loader is also its listener. load starts a request. show only
 * reports the placement's request, and showAd displays the ad. Display and hide events reach the
 * holder's current listeners. After a hide or a failed display, isLoaded is cleared and a new load
 * starts at once.
 */
package app.ads2

import android.app.Activity
import app.adcallbacks.AdCompletionListener
import app.adcallbacks.AdVisibilityListener
import app.ads3.AdEventReporter
import app.adtracking.AdFormat
import app.adtracking.AdNetwork
import app.util.createSeq
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxRewardedAd

/**
 * One MAX rewarded unit used as the full-screen ad of slot 0. The [loader] loads and shows it; the
 * listeners are those of the show in progress.
 */
class RewardedAd(activity: Activity, val adUnitId: String) {

    var completionListener: AdCompletionListener? = null
    var visibilityListener: AdVisibilityListener? = null
    /**
     * The Loader registers itself as the ad's listener in its init block.
     */
    val loader = Loader(MaxRewardedAd.getInstance(adUnitId, activity))

    fun isReady(): Boolean = loader.isLoaded

    inner class Loader(private val ad: MaxRewardedAd) : MaxAdListener {
        var isLoaded = false
            private set
        /**
         * The id sent with show reports; replaced on each successful load, so every loaded ad is
         * reported under its own id.
         */
        private var seq = createSeq()

        init {
            ad.setListener(this)
        }

        fun load() {
            ad.loadAd()
        }

        /** Reports that the placement asks for the ad; [showAd] then shows it when loaded. */
        fun show(placement: String, entrance: String) {
            AdEventReporter.Companion.getInstance(AdEventReporter.companion, null, 1).reportToShow(
                adUnitId, AdFormat.REWARDED.code, AdNetwork.APPLOVIN.code, placement, seq, mutableMapOf(), entrance
            )
        }

        fun showAd(placement: String) {
            ad.showAd(placement)
        }

        override fun onAdLoaded(maxAd: MaxAd) {
            isLoaded = true
            seq = createSeq()
        }

        /**
         * A failed load starts no retry here; the next load call does.
         */
        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
            isLoaded = false
        }

        override fun onAdDisplayed(maxAd: MaxAd) {
            visibilityListener?.onShown()
        }

        /**
         * Order: completion first, then hidden, then a new request. isLoaded stays false until
         * that request succeeds.
         */
        override fun onAdHidden(maxAd: MaxAd) {
            isLoaded = false
            completionListener?.onComplete()
            visibilityListener?.onHidden()
            load()
        }

        override fun onAdClicked(maxAd: MaxAd) {}

        /**
         * A failed display tells the completion listener but never onHidden, so a visibility
         * listener sees no end.
         */
        override fun onAdDisplayFailed(maxAd: MaxAd, error: MaxError) {
            isLoaded = false
            completionListener?.onComplete()
            load()
        }
    }
}
