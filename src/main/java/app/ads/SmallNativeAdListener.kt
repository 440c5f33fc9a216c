/*
 * Builds the small native view from the small layout, with no media container, when a MAX native
 * ad loads. It binds the ad and stores the view and load time in NativeAdViewModel for
 * AdManager.clearSmallNativeAd, and it sends clicks to the view model for logging.
 */
package app.ads

import app.ads2.AdLoader
import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.cookiedevs.killapps.R

class SmallNativeAdListener(val viewModel: NativeAdViewModel) : AdLoader.NativeAdListener {

    override fun onAdLoaded(nativeAd: MaxAd) {
        // Unlike the medium listener, there is no try/catch here, so a null appContext or a
        // binding failure propagates to whoever calls onAdLoaded.
        val ctx = viewModel.appContext!!
        val binder = MaxNativeAdViewBinder.Builder(R.layout.native_ad_layout_small)
            .setTitleTextViewId(R.id.title_text_view)
            .setBodyTextViewId(R.id.body_text_view)
            .setAdvertiserTextViewId(R.id.advertiser_textView)
            .setIconImageViewId(R.id.icon_image_view)
            .setCallToActionButtonId(R.id.cta_button)
            .build()

        val adView = MaxNativeAdView(binder, ctx)
        viewModel.adNativeSmall.bindAd(nativeAd, adView)
        adView.setTag(R.id.native_ad_been_shown, false)
        viewModel.smallAdView = adView
        viewModel.smallLoadedAt = System.currentTimeMillis()
    }

    override fun onAdLoadFailed(code: Int, message: String) {}

    override fun onAdClicked() {
        val adId = viewModel.adNativeSmall.adId ?: ""
        viewModel.reportNativeEvent(adId, AdLoader.NativeAdSize.SMALL)
    }
}
