/*
 * Runs the app's ads. initSdks starts the Bigo and AppLovin MAX SDKs, and only after MAX reports
 * completion does it create the rewarded ad, the app-open holder and the native-ad view model.
 * Callers then use show, hasAdReady, isAdLoaded and loadAd, each branching on the integer apWhere:
 * 0 uses the rewarded ad with InterstitialManager as fallback, and 4 uses the app-open ad. Every
 * shown ad gets the shared adStateListener, whose callbacks gate later shows. The clear methods
 * drop cached native views that were shown or went stale.
 */
package app.ads

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import androidx.lifecycle.ViewModelProvider
import app.adcallbacks.AdCompletionListener
import app.adcallbacks.AdStateCallback
import app.adcallbacks.AdVisibilityListener
import app.ads2.AdLoader
import app.ads2.AppOpenAdHolder
import app.ads2.AppOpenCallback
import app.ads2.InterstitialManager
import app.ads2.RewardedAd
import app.ads3.AdEventReporter
import app.forcestop.consent.ConsentManager
import app.forcestop.MainApp
import app.util.createSeq
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkSettings
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import sg.bigo.ads.BigoAdSdk
import sg.bigo.ads.api.AdConfig

class AdManager @JvmOverloads constructor(val callback: AdStateCallback? = null) {

    /**
     * Set on entry to initSdks and cleared only inside the MAX completion callback. If MAX never
     * completes, every later initSdks call returns early and the ad objects are never created.
     */
    private var initializing = false
    var isInitialized = false
        private set
    var rewardedAd: RewardedAd? = null
        private set
    var appOpenAd: AppOpenAdHolder? = null
    var nativeViewModel: NativeAdViewModel? = null
        private set

    /**
     * Set only by adStateListener. onShown sets it to false and onHidden sets it to true. While it
     * is false, show() completes the callback at once.
     */
    private var adAvailable = true
    private var skipAdOnResume = true
    var firstShowPending = false

    private val adStateListener = object : AdVisibilityListener {
        override fun onShown() { adAvailable = false }
        override fun onHidden() { adAvailable = true }
    }

    private class NoOpInitListener : AdInitListener {
        override fun onInitComplete() {}
    }

    fun initSdks(activity: Activity) {
        if (initializing || isInitialized) return
        initializing = true

        val appContext = activity.applicationContext
        val bigoListener = NoOpInitListener()
        BigoAdSdk.initialize(
            appContext,
            AdConfig.Builder()
                .setAppId("YOUR_BIGO_APP_ID")
                .setDebug(false)
                .build()
        ) { bigoListener.onInitComplete() }

        val appContext2 = activity.applicationContext
        val maxListener = object : SdkInitCallback {
            override fun onInitComplete() {
                initializing = false
                isInitialized = true
                // The callback fires before appOpenAd, rewardedAd and nativeViewModel are assigned
                // below, so code inside onInitialized still sees their earlier values, which are
                // null on the first init.
                callback?.onInitialized()

                appOpenAd = AppOpenAdHolder("YOUR_ADMOB_APP_OPEN_AD_UNIT_ID")
                rewardedAd = RewardedAd(activity, "YOUR_MAX_INTERSTITIAL_AD_UNIT_ID")

                val ctx = activity.applicationContext
                // create() builds a new instance that no ViewModelStore holds, so it is not tied
                // to this activity's lifecycle. MainApp.instance must already be set, or this
                // throws.
                val vm = ViewModelProvider.AndroidViewModelFactory.getInstance(MainApp.instance!!)
                    .create(NativeAdViewModel::class.java)
                vm.appContext = ctx
                vm.adNativeSmall = AdLoader(ctx, "YOUR_MAX_NATIVE_AD_UNIT_ID")
                vm.adNativeMedium = AdLoader(ctx, "YOUR_MAX_NATIVE_AD_UNIT_ID")
                nativeViewModel = vm
            }
        }

        val settings = AppLovinSdkSettings(appContext2)
        val consentManager = ConsentManager
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // The remote-config flag is read before the settings reach getInstance below. When it is
        // true, the interstitial unit id is passed as an extra parameter.
        if (remoteConfig.getValue("disable_max_interstitial_cache").asBoolean()) {
            settings.setExtraParameter("disable_b2b_ad_unit_ids", "YOUR_MAX_INTERSTITIAL_AD_UNIT_ID")
        }
        settings.setVerboseLogging(false)

        AppLovinSdk.getInstance(settings, appContext2)
            .setPluginVersion("max")

        // initializeSdk is the only route to maxListener.onInitComplete, which is what sets
        // isInitialized. The Bigo init above changes no state here.
        AppLovinSdk.getInstance(appContext2.applicationContext)
            .initializeSdk { config -> maxListener.onInitComplete() }
    }

    fun show(
        apWhere: Int,
        placement: String,
        callback: AdCompletionListener? = null,
        activity: Activity? = null
    ) {
        // After any ad reports shown, every later show completes at once until an onHidden
        // arrives.
        if (!adAvailable) {
            callback?.onComplete()
            return
        }

        // apWhere values other than 0 and 4 fall through without showing anything and without
        // calling the callback.
        when (apWhere) {
            0 -> {
                val ad = rewardedAd
                // A ready rewardedAd takes priority. Its listeners are assigned after the show
                // calls, replacing those from any earlier show.
                val showed = if (ad != null && ad.isReady()) {
                    ad.loader.show(placement, "")
                    if (ad.loader.isLoaded) ad.loader.showAd(placement)
                    ad.completionListener = callback
                    ad.visibilityListener = adStateListener
                    true
                } else {
                    // Both callbacks go to the shared InterstitialManager before readiness is
                    // checked, so they stay set even when neither interstitial is ready and
                    // loadAds runs instead.
                    InterstitialManager.getInstance().primaryCallback = callback
                    InterstitialManager.getInstance().secondaryCallback = adStateListener
                    val mgr = InterstitialManager.getInstance()
                    val seq = createSeq()
                    AdEventReporter.Companion.getInstance(AdEventReporter.companion, null, 1).reportToShow("", 1, 33, placement, seq, mutableMapOf<String, Any>(), "")
                    val primary = mgr.interstitialAd
                    val backup = mgr.secondInterstitialAd
                    if (primary != null && primary.isReady()) {
                        primary.setPlacement(placement)
                        primary.showAd()
                        true
                    } else if (backup != null && backup.isReady()) {
                        backup.setPlacement(placement)
                        backup.showAd()
                        true
                    } else {
                        mgr.loadAds()
                        false
                    }
                }
                // When nothing could be shown, the caller is completed at once instead of waiting
                // on an ad.
                if (!showed) {
                    callback?.onComplete()
                }
            }

            4 -> {
                // When the flag is off, this show is skipped and the flag is turned back on
                if (!skipAdOnResume) {
                    skipAdOnResume = !skipAdOnResume
                } else {
                    val holder = appOpenAd
                    // Returning here for a missing activity or holder skips the callback entirely,
                    // unlike the not-available branch below.
                    if (activity === null) return
                    if (holder === null) return
                    holder.placement = placement
                    holder.state = 3
                    val reportId = holder.id
                    AdEventReporter.Companion.getInstance(AdEventReporter.companion, null, 1).reportToShow(
                        reportId,
                        5,
                        0,
                        placement,
                        holder.seq,
                        mutableMapOf<String, Any>(),
                        ""
                    )
                    // isShowing is set before show(), so a second call while the ad is up neither
                    // shows again nor completes the callback. When the ad is neither available nor
                    // showing, the caller completes at once.
                    if (!holder.isShowing && holder.isAvailable) {
                        holder.appOpenAd!!.setFullScreenContentCallback(AppOpenCallback(holder))
                        holder.isShowing = true
                        holder.appOpenAd!!.show(activity)
                    } else if (!holder.isShowing) {
                        callback?.onComplete()
                    }
                    // The listeners are attached in every case that reaches here, including after
                    // onComplete has already run for an unavailable ad.
                    holder.completionListener = callback
                    holder.visibilityListener = adStateListener
                }
            }
        }
    }

    /**
     * Unlike isAdLoaded, apWhere 0 here also counts a ready primary or backup interstitial,
     * matching the fallback order in show. Value 2 and unknown values are always false.
     */
    fun hasAdReady(apWhere: Int): Boolean {
        return when (apWhere) {
            0 -> {
                val rewarded = rewardedAd
                rewarded?.isReady() == true || InterstitialManager.getInstance().let { mgr ->
                    val primary = mgr.interstitialAd
                    val backup = mgr.secondInterstitialAd
                    (primary != null && primary.isReady()) || (backup != null && backup.isReady())
                }
            }
            4 -> appOpenAd?.isLoaded == true
            2 -> false
            else -> false
        }
    }

    fun isAdLoaded(apWhere: Int): Boolean {
        return when (apWhere) {
            0 -> {
                val rewarded = rewardedAd
                rewarded?.isReady() == true
            }
            2 -> false
            4 -> appOpenAd?.isLoaded == true
            else -> false
        }
    }

    /**
     * Before initSdks completes, the holders are null and each branch does nothing. apWhere 4 also
     * needs a non-null context.
     */
    fun loadAd(apWhere: Int, context: Context?) {
        when (apWhere) {
            0 -> rewardedAd?.loader?.load()
            2 -> {}
            4 -> context?.let { appOpenAd?.load(it) }
        }
    }

    fun clearMediumNativeAd() {
        val vm = nativeViewModel ?: return
        val elapsed = System.currentTimeMillis() - vm.mediumLoadedAt
        // Older than an hour and still not shown
        val isStale = elapsed > 3_600_000L &&
            vm.mediumAdView?.getTag(com.cookiedevs.killapps.R.id.native_ad_been_shown) == false
        val isBeenShown = vm.mediumAdView?.getTag(com.cookiedevs.killapps.R.id.native_ad_been_shown) == true
        // A null view matches neither true nor false, so nothing is destroyed, even though
        // mediumLoadedAt of 0 makes elapsed huge. For example, a view tagged false and loaded
        // 3,600,001 ms ago is stale and destroyed, while one tagged true is destroyed at any age.
        if (isBeenShown || isStale) {
            vm.adNativeMedium.destroy()
            vm.mediumAdView = null
        }
    }

    fun clearSmallNativeAd() {
        val vm = nativeViewModel ?: return
        val elapsed = System.currentTimeMillis() - vm.smallLoadedAt
        // Older than an hour and still not shown
        val isStale = elapsed > 3_600_000L &&
            vm.smallAdView?.getTag(com.cookiedevs.killapps.R.id.native_ad_been_shown) == false
        val isBeenShown = vm.smallAdView?.getTag(com.cookiedevs.killapps.R.id.native_ad_been_shown) == true
        if (isBeenShown || isStale) {
            vm.adNativeSmall.destroy()
            vm.smallAdView = null
        }
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        @JvmField
        var instance: AdManager? = null

        @JvmStatic
        fun getInstance(): AdManager {
            // Created on first call with no AdStateCallback. Because instance is a public var, an
            // AdManager assigned to it elsewhere is returned instead.
            if (instance == null) {
                instance = AdManager()
            }
            return instance!!
        }
    }
}
