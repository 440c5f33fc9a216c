/*
 * Holds the small and medium native-ad loaders, their latest bound views and their load times,
 * shared by AdManager and the two native listeners. reportNativeEvent reads the loader for the
 * given size, maps its network name to an AdNetwork and sends the same details to AdClickLogger as
 * both an event and a click. The companion computes the native ad width once from the screen
 * width.
 */
package app.ads

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import app.adtracking.AdClickLogger
import app.adtracking.AdFormat
import app.adtracking.AdNetwork
import app.ads2.AdLoader
import app.forcestop.MainApp
import com.applovin.mediation.nativeAds.MaxNativeAdView

class NativeAdViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Assigned by AdManager after MAX init. Reading either loader before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adNativeSmall: AdLoader
    lateinit var adNativeMedium: AdLoader
    var smallAdView: MaxNativeAdView? = null
    var mediumAdView: MaxNativeAdView? = null
    var smallLoadedAt: Long = 0L
    var mediumLoadedAt: Long = 0L

    var appContext: Context? = null

    /**
     * The listeners pass the loader's adId as placement. A null creativeId is logged as an empty
     * string.
     */
    fun reportNativeEvent(placement: String, size: AdLoader.NativeAdSize) {
        val adFormat = AdFormat.NATIVE
        var adNetwork: AdNetwork? = null
        var adUnitId = ""
        var creativeId = ""
        when (size) {
            AdLoader.NativeAdSize.SMALL -> {
                adUnitId = adNativeSmall.adUnitId
                adNetwork = mapper.fromNetworkName(adNativeSmall.networkName)
                creativeId = adNativeSmall.creativeId ?: ""
                AdClickLogger.Companion.`logEvent$default`(AdClickLogger.Companion, adUnitId, adFormat, adNetwork, placement, creativeId, null, null, 0x60)
                AdClickLogger.Companion.`logClick$default`(AdClickLogger.Companion, adUnitId, adFormat, adNetwork, placement, creativeId, null, null, 0x60)
            }
            AdLoader.NativeAdSize.MEDIUM -> {
                adUnitId = adNativeMedium.adUnitId
                adNetwork = mapper.fromNetworkName(adNativeMedium.networkName)
                creativeId = adNativeMedium.creativeId ?: ""
                AdClickLogger.Companion.`logEvent$default`(AdClickLogger.Companion, adUnitId, adFormat, adNetwork, placement, creativeId, null, null, 0x60)
                AdClickLogger.Companion.`logClick$default`(AdClickLogger.Companion, adUnitId, adFormat, adNetwork, placement, creativeId, null, null, 0x60)
            }
        }
    }

    private class AdNetworkMapper {
        fun fromNetworkName(name: String?): AdNetwork {
            // A null name maps to IDLE and any unlisted name maps to APPLOVIN, so the result is
            // never null.
            if (name == null) return AdNetwork.IDLE
            return when (name) {
                "Pangle", "TIKTOK_NATIVE_NETWORK", "TIKTOK_NATIVE_BIDDING" -> AdNetwork.PANGLE
                "Vungle" -> AdNetwork.VUNGLE
                "Google AdMob Native", "Google AdMob" -> AdNetwork.ADMOB
                "Google Ad Manager", "Google Ad Manager Native" -> AdNetwork.ADX
                "APPLOVIN_EXCHANGE" -> AdNetwork.APPLOVIN_EXCHANGE
                "Combo" -> AdNetwork.LOVINJOYADS
                "Facebook", "Facebook Native" -> AdNetwork.FACEBOOK
                "BigoAds" -> AdNetwork.BIGO
                else -> AdNetwork.APPLOVIN
            }
        }
    }

    companion object {
        private val mapper = AdNetworkMapper()
        val nativeAdWidth: Int
        private val nativeAdHorizontalMarginDp: Int

        /**
         * Runs once, on first use of the class, and needs MainApp.instance to be set by then.
         * Later screen-size changes are not reflected.
         */
        init {
            nativeAdHorizontalMarginDp = 39
            val screenWidthDp = MainApp.instance!!.resources.configuration.screenWidthDp
            val density = MainApp.instance!!.resources.displayMetrics.density
            // Dp values are converted to pixels rounded to the nearest integer. For example, 411
            // dp at density 2.625 gives 1079 px and the 39 dp margin gives 102 px, so
            // nativeAdWidth is 1079 - 2*102 = 875.
            val screenWidthPx = (screenWidthDp * density + 0.5f).toInt()
            val marginPx = (nativeAdHorizontalMarginDp * MainApp.instance!!.resources.displayMetrics.density + 0.5f).toInt()
            nativeAdWidth = screenWidthPx - marginPx * 2
        }
    }
}
