/*
 * An interstitial ad that reports its lifecycle events to one optional AdListener. The click,
 * dismiss, paid and shown callbacks each pass the AdMeta to updateMeta, log the event, forward it
 * to the listener and then run the BaseAd handler, in that order. The load success and failure
 * callbacks only log and forward, and never call the superclass handler.
 */
package app.ads;

import adbase.BaseAd;

import adlistener.AdListener;

import adtype.AdFormat;

import android.app.Activity;

/**
 * @Description 插页式广告
 */
public final class InterstitialAd extends BaseAd {
    // 广告回调
    public AdListener listener;

    @Override
    public void onAdFailedToLoad(int errorCode, String errorMsg) {
        log("onAdFailedToLoad, errorCode = " + errorCode + ", errorMsg = " + errorMsg, null);
        // The field is read once into a local so the null check and the call use the same
        // reference, even if listener is reassigned in between.
        AdListener listener = this.listener;
        if (listener != null) {
            listener.onAdFailedToLoad(errorCode, errorMsg);
        }
    }

    public InterstitialAd(Activity activity, String unitId) {
        super(activity, unitId, AdFormat.INTERSTITIAL, null, 8);
    }

    @Override
    public void onAdClicked(AdMeta adMeta) {
        updateMeta(adMeta);
        log("onAdClicked", adMeta);
        AdListener listener = this.listener;
        if(listener != null) {
            listener.onAdClicked(adMeta);
        }
        super.onAdClicked(adMeta);
    }

    @Override
    public void onAdDismissed(AdMeta adMeta) {
        updateMeta(adMeta);
        log("onAdDismissed", adMeta);
        AdListener listener = this.listener;
        if(listener != null) {
            listener.onAdDismissed(adMeta);
        }
        super.onAdDismissed(adMeta);
    }

    @Override
    public void onAdPaid(AdMeta adMeta) {
        updateMeta(adMeta);
        log("onAdPaid", adMeta);
        AdListener listener = this.listener;
        if(listener != null) {
            listener.onAdPaid(adMeta);
        }
        super.onAdPaid(adMeta);
    }

    @Override
    public void onAdShown(AdMeta adMeta) {
        updateMeta(adMeta);
        log("onAdShown", adMeta);
        AdListener listener = this.listener;
        if(listener != null) {
            listener.onAdShown(adMeta);
        }
        super.onAdShown(adMeta);
    }

    @Override
    public void onAdLoaded() {
        // The load is logged through the static BaseAd helper with no AdMeta, since the load
        // callback receives none.
        BaseAd.logWithDefaults(this, "onAdLoaded", null, 2, null);
        AdListener listener = this.listener;
        if(listener != null) {
            listener.onAdLoaded();
        }
    }
}
