/*
 * Drives a MoPub rewarded ad through the SDK's static MoPubRewardedAds entry points, keyed by the
 * ad unit id stored at construction. The constructor installs this object as the rewarded listener
 * on that static API, and load, show and isReady all pass the stored id. Callbacks are relayed to
 * the shared AdListener without checking which ad unit they name. Click, close and start events
 * echo the callback's id in their AdMeta, while completion reports the stored id. Load failures
 * and show errors reach different listener methods.
 */
package com.zalmevio.combo.mopub;

import adnetwork.AdFormat;

import android.content.Context;

import com.mopub.common.MoPubReward;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubRewardedAdListener;
import com.mopub.mobileads.MoPubRewardedAds;
import com.zalmevio.combo.base.BaseMopubAdapterAd;

import kotlin.jvm.internal.Intrinsics;

import java.util.Set;

import ads.AdListener;

public final class MopubAdapterRewarded extends BaseMopubAdapterAd implements MoPubRewardedAdListener {

    /**
     * Same value as the base class's adUnitId, kept here for the static SDK calls.
     */
    public final String rewardedAdUnitId;

    public MopubAdapterRewarded(Context context, String adUnitId) {
        super(adUnitId, AdFormat.REWARDED);
        this.rewardedAdUnitId = adUnitId;
        // The listener is registered on the static API rather than on an ad object, so its
        // callbacks are not bound to this wrapper's unit id.
        MoPubRewardedAds.setRewardedAdListener(this);
    }

    @Override
    public void load() {
        MoPubRewardedAds.loadRewardedAd(this.rewardedAdUnitId);
    }

    @Override
    public void show() {
        MoPubRewardedAds.showRewardedAd(this.rewardedAdUnitId);
    }

    @Override
    public boolean isReady() {
        return MoPubRewardedAds.hasRewardedAd(this.rewardedAdUnitId);
    }

    @Override
    public void onRewardedAdClicked(String adUnitId) {
        Intrinsics.checkNotNullParameter(adUnitId, "adUnitId");
        AdListener listener = this.listener;
        if (listener != null) {
            listener.onAdClicked(createRewardedInfo(adUnitId));
        }
    }

    @Override
    public void onRewardedAdClosed(String adUnitId) {
        Intrinsics.checkNotNullParameter(adUnitId, "adUnitId");
        AdListener listener = this.listener;
        if (listener != null) {
            listener.onAdClosed(createRewardedInfo(adUnitId));
        }
    }

    @Override
    public void onRewardedAdCompleted(Set<String> adUnitIds, MoPubReward reward) {
        Intrinsics.checkNotNullParameter(adUnitIds, "adUnitIds");
        Intrinsics.checkNotNullParameter(reward, "reward");
        AdListener listener = this.listener;
        if (listener != null) {
            // The set of completed ad unit ids and the reward's type and amount are not forwarded;
            // the AdMeta always names this wrapper's own unit.
            listener.onAdRewarded(createRewardedInfo(this.rewardedAdUnitId));
        }
    }

    @Override
    public void onRewardedAdLoadFailure(String adUnitId, MoPubErrorCode errorCode) {
        Intrinsics.checkNotNullParameter(adUnitId, "adUnitId");
        Intrinsics.checkNotNullParameter(errorCode, "errorCode");
        AdListener listener = this.listener;
        if (listener != null) {
            // Both error paths pass the SDK's integer code and its text form. The checks throw if
            // the code or its text is null, so there is no -1 fallback here as there is for
            // banners and interstitials.
            int intCode = errorCode.getIntCode();
            String moPubErrorCode = errorCode.toString();
            Intrinsics.checkNotNullExpressionValue(moPubErrorCode, "errorCode.toString()");
            listener.onAdFailed(intCode, moPubErrorCode);
        }
    }

    @Override
    public void onRewardedAdLoadSuccess(String adUnitId) {
        Intrinsics.checkNotNullParameter(adUnitId, "adUnitId");
        AdListener listener = this.listener;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    @Override
    public void onRewardedAdShowError(String adUnitId, MoPubErrorCode errorCode) {
        Intrinsics.checkNotNullParameter(adUnitId, "adUnitId");
        Intrinsics.checkNotNullParameter(errorCode, "errorCode");
        AdListener listener = this.listener;
        if (listener != null) {
            int intCode = errorCode.getIntCode();
            String moPubErrorCode = errorCode.toString();
            Intrinsics.checkNotNullExpressionValue(moPubErrorCode, "errorCode.toString()");
            // Show errors go to onAdShowFailed, not onAdFailed, so listeners can tell a failed
            // display from a failed load.
            listener.onAdShowFailed(intCode, moPubErrorCode);
        }
    }

    @Override
    public void onRewardedAdStarted(String adUnitId) {
        Intrinsics.checkNotNullParameter(adUnitId, "adUnitId");
        AdListener listener = this.listener;
        if (listener != null) {
            // The SDK's started event is reported to the listener as shown.
            listener.onAdShown(createRewardedInfo(adUnitId));
        }
    }
}
