package app.ads2

import android.content.Context
import android.os.SystemClock
import app.adcallbacks.AdCompletionListener
import app.adcallbacks.AdVisibilityListener
import app.util.createSeq
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

/**
 * Holds one AdMob app-open ad: loads it, keeps it until shown or expired, and carries the
 * listeners of the show in progress.
 */
class AppOpenAdHolder(val adUnitId: String) {

    var appOpenAd: AppOpenAd? = null
    var placement = ""
    /** 0 idle, 1 loading, 2 loaded, 3 asked to show. */
    var state = 0
    var id = adUnitId
    var seq = createSeq()
    var isShowing = false
    var completionListener: AdCompletionListener? = null
    var visibilityListener: AdVisibilityListener? = null
    private var loadedAt = 0L

    val isLoaded: Boolean
        get() = appOpenAd != null

    /** A loaded ad is usable for four hours. */
    val isAvailable: Boolean
        get() = appOpenAd != null && SystemClock.elapsedRealtime() - loadedAt < 4 * 3_600_000L

    fun load(context: Context) {
        if (state == 1 || isAvailable) return
        state = 1
        AppOpenAd.load(context, adUnitId, AdRequest.Builder().build(), object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                appOpenAd = ad
                loadedAt = SystemClock.elapsedRealtime()
                seq = createSeq()
                state = 2
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                appOpenAd = null
                state = 0
            }
        })
    }
}
