/*
 * Creates and owns a MoPubInterstitial for one ad unit, registers itself as that object's
 * listener, and delegates load, show and readiness to it. Each interstitial callback is relayed to
 * the shared AdListener. Click, dismiss and show events carry an interstitial AdMeta, while load
 * and failure events carry only a status or an error code. Cleanup uses the inherited destroy,
 * which ends the lifecycle and impression subscriptions.
 */
package com.zalmevio.combo.mopub;

import adnetwork.AdFormat;

import android.app.Activity;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.zalmevio.combo.base.BaseMopubAdapterAd;

import ads.AdListener;

public final class MopubAdapterInterstitial extends BaseMopubAdapterAd implements MoPubInterstitial.InterstitialAdListener {

    public MoPubInterstitial interstitial;

    public MopubAdapterInterstitial(Activity activity, String adUnitId) {
        super(adUnitId, AdFormat.INTERSTITIAL);
        MoPubInterstitial moPubInterstitial = new MoPubInterstitial(activity, adUnitId);
        this.interstitial = moPubInterstitial;
        // The listener is set right after the interstitial is built, before any load can start, so
        // the first load's callbacks reach this wrapper; load must still be called explicitly.
        moPubInterstitial.setInterstitialAdListener(this);
    }

    @Override
    public void load() {
        MoPubInterstitial moPubInterstitial = this.interstitial;
        if (moPubInterstitial != null) {
            moPubInterstitial.load();
        }
    }

    @Override
    public void show() {
        MoPubInterstitial moPubInterstitial = this.interstitial;
        if (moPubInterstitial != null) {
            moPubInterstitial.show();
        }
    }

    @Override
    public boolean isReady() {
        MoPubInterstitial moPubInterstitial = this.interstitial;
        // Reports false rather than throwing when no interstitial is held.
        if (moPubInterstitial == null) {
            return false;
        }
        return moPubInterstitial.isReady();
    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial moPubInterstitial) {
        AdListener listener = this.listener;
        if (listener != null) {
            listener.onAdClicked(createInterstitialInfo(moPubInterstitial));
        }
    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial moPubInterstitial) {
        AdListener listener = this.listener;
        if (listener != null) {
            // A dismissed interstitial is reported to the listener as closed.
            listener.onAdClosed(createInterstitialInfo(moPubInterstitial));
        }
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial moPubInterstitial, MoPubErrorCode moPubErrorCode) {
        AdListener listener = this.listener;
        if (listener != null) {
            // With a null code the listener gets onAdFailed(-1, ""); otherwise it gets the SDK's
            // integer code and the code's text form.
            int intCode = moPubErrorCode == null ? -1 : moPubErrorCode.getIntCode();
            String message = "";
            if (moPubErrorCode != null) {
                String moPubErrorCode2 = moPubErrorCode.toString();
                if (moPubErrorCode2 != null) {
                    message = moPubErrorCode2;
                }
            }
            listener.onAdFailed(intCode, message);
        }
    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial moPubInterstitial) {
        AdListener listener = this.listener;
        if (listener != null) {
            // Load success passes no AdMeta, so the listener learns nothing about which unit
            // loaded from this call.
            listener.onAdLoaded();
        }
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial moPubInterstitial) {
        AdListener listener = this.listener;
        if (listener != null) {
            listener.onAdShown(createInterstitialInfo(moPubInterstitial));
        }
    }
}
