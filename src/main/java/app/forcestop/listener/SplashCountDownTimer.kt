/*
 * Counts down the splash screen in 200 ms ticks. It shows the interstitial ad early once one is
 * loaded; otherwise it decides what to do when the timer ends.
 */
package app.forcestop.listener

import android.os.CountDownTimer
import app.ads.AdManager
import app.forcestop.ui.activity.OwnSplashActivity

internal class SplashCountDownTimer(
    millisInFuture: Long, private val activity: OwnSplashActivity
) :
    CountDownTimer(millisInFuture, 200) {
    override fun onFinish() {
        // With no ad ready the app moves on. With an ad ready but the loading dialog hidden,
        // nothing happens.
        if (!AdManager.getInstance().hasAdReady(0)) {
            OwnSplashActivity.openNextScreen(activity)
        } else if (!activity.loadingDialog.isHidden) {
            OwnSplashActivity.showInterstitialAd(activity)
        }
    }

    override fun onTick(millisLeft: Long) {
        if (millisLeft < 10000 && AdManager.getInstance()
                .isAdLoaded(0) && !activity.loadingDialog.isHidden
        ) {
            OwnSplashActivity.showInterstitialAd(activity)
            // Cancelling stops later ticks and onFinish. With 15000 ms, for example, the check can
            // pass only after about 5 s.
            cancel()
        }
    }

}
