/*
 * Turns a loaded MAX native ad into the medium native view. onAdLoaded builds a MaxNativeAdView
 * from the medium layout, sizes its media container, binds the ad, and stores the view and load
 * time in NativeAdViewModel, where AdManager.clearMediumNativeAd later reads them. Clicks are
 * forwarded to the view model for logging.
 */
package app.ads

import android.widget.FrameLayout
import app.ads2.AdLoader
import reporting.ErrorReporter
import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.cookiedevs.killapps.R

class MediumNativeAdListener(val viewModel: NativeAdViewModel) : AdLoader.NativeAdListener {

    override fun onAdLoaded(nativeAd: MaxAd) {
        try {
            val ctx = viewModel.appContext!!
            val binder = MaxNativeAdViewBinder.Builder(R.layout.native_ad_layout_medium)
                .setTitleTextViewId(R.id.title_text_view)
                .setBodyTextViewId(R.id.body_text_view)
                .setAdvertiserTextViewId(R.id.advertiser_textView)
                .setIconImageViewId(R.id.icon_image_view)
                .setMediaContentViewGroupId(R.id.media_view_container)
                .setCallToActionButtonId(R.id.cta_button)
                .build()

            val adView = MaxNativeAdView(binder, ctx)

            // The aspect ratio is capped at 0.6, and 0 (or a missing native ad) becomes 0.4. For
            // example, with nativeAdWidth 875, a ratio of 0.5625 gives a 492 px container and 1.0
            // gives 525 px.
            var aspectRatio = nativeAd.nativeAd?.mediaContentAspectRatio ?: 0f
            if (aspectRatio == 0f) aspectRatio = 0.4f
            if (aspectRatio > 0.6f) aspectRatio = 0.6f

            val mediaView = adView.findViewById<FrameLayout>(R.id.media_view_container)
            mediaView.layoutParams?.height =
                (NativeAdViewModel.nativeAdWidth * aspectRatio).toInt()

            viewModel.adNativeMedium.bindAd(nativeAd, adView)
            // The false tag marks the view as loaded but not yet shown, which clearMediumNativeAd
            // uses for its staleness rule.
            adView.setTag(R.id.native_ad_been_shown, false)
            viewModel.mediumAdView = adView
            viewModel.mediumLoadedAt = System.currentTimeMillis()
        } catch (e: Exception) {
            ErrorReporter.getInstance().report(RuntimeException("Exception when native ad loaded", e))
        }
    }

    override fun onAdLoadFailed(code: Int, message: String) {}

    override fun onAdClicked() {
        val adId = viewModel.adNativeMedium.adId ?: ""
        viewModel.reportNativeEvent(adId, AdLoader.NativeAdSize.MEDIUM)
    }
}
