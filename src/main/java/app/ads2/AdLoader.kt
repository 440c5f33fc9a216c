/*
 * Wraps one MaxNativeAdLoader for a single native unit. load installs a fresh listener and starts
 * a request. On success it keeps the ad, records its network, creative and a new adId, and passes
 * the ad on. bindAd renders a kept ad into a view, and destroy frees it.
 */
package app.ads2

import android.content.Context
import app.util.createSeq
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView

/**
 * Loads one native ad unit through MAX and hands the result to a [NativeAdListener]. The network
 * and creative of the loaded ad are kept for the click report.
 */
class AdLoader(context: Context, val adUnitId: String) {

    /**
     * Picks which cached native view a page asks for (see ResultPageRecommendViewModel).
     */
    enum class NativeAdSize { SMALL, MEDIUM }

    interface NativeAdListener {
        fun onAdLoaded(nativeAd: MaxAd)
        fun onAdLoadFailed(code: Int, message: String)
        fun onAdClicked()
    }

    /**
     * Built with the application context, so the loader does not hold the caller's activity.
     */
    private val loader = MaxNativeAdLoader(adUnitId, context.applicationContext)
    private var loadedAd: MaxAd? = null
    var networkName: String? = null
        private set
    var creativeId: String? = null
        private set
    var adId: String? = null
        private set

    fun load(listener: NativeAdListener) {
        // Each call replaces the previous listener, so only the latest caller hears later loads
        // and clicks.
        loader.setNativeAdListener(object : MaxNativeAdListener() {
            override fun onNativeAdLoaded(view: MaxNativeAdView?, ad: MaxAd) {
                // The earlier ad is destroyed before the new one is kept, so at most one loaded ad
                // is held at a time.
                loadedAd?.let { loader.destroy(it) }
                loadedAd = ad
                networkName = ad.networkName
                creativeId = ad.creativeId
                // A new id for every loaded ad, not per request.
                adId = createSeq()
                listener.onAdLoaded(ad)
            }

            override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
                // A null error message is passed on as an empty string.
                listener.onAdLoadFailed(error.code, error.message ?: "")
            }

            override fun onNativeAdClicked(ad: MaxAd) {
                listener.onAdClicked()
            }
        })
        loader.loadAd()
    }

    fun bindAd(nativeAd: MaxAd, adView: MaxNativeAdView) {
        loader.render(adView, nativeAd)
    }

    /**
     * Clearing loadedAd keeps a later load from destroying the same ad twice.
     */
    fun destroy() {
        loadedAd?.let { loader.destroy(it) }
        loadedAd = null
    }
}
