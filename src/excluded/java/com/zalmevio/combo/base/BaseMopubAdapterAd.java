/*
 * Extends the lifecycle-aware base for MoPub-backed ads by also subscribing to MoPub's global
 * impression stream for the wrapper's lifetime. Each impression is matched against the stored ad
 * unit id. On a match it is turned into a detailed AdMeta with revenue, network and platform data
 * before it reaches the listener. The three create*Info helpers give subclasses a lighter AdMeta
 * holding only a unit id and a format, for click, show and close events. Callers must call destroy
 * to end both subscriptions started by the constructors.
 */
package com.zalmevio.combo.base;

import adnetwork.AdFormat;
import adnetwork.AdNetwork;
import adnetwork.AdPlatform;
import resolver.AdPlatformResolver;

import androidx.lifecycle.ProcessLifecycleOwner;

import ads.AdListener;

import app.ads.AdMeta;

import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;
import com.mopub.network.ImpressionData;
import com.mopub.network.ImpressionListener;
import com.mopub.network.ImpressionsEmitter;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseMopubAdapterAd extends BaseAdapterAd implements ImpressionListener {

    /**
     * Ad unit this wrapper stands for; it is the key that impressions are filtered on.
     */
    public final String adUnitId;

    public final AdFormat adFormat;

    public BaseMopubAdapterAd(String adUnitId, AdFormat adFormat) {
        this.adUnitId = adUnitId;
        this.adFormat = adFormat;
        ImpressionsEmitter.addListener((ImpressionListener) this);
    }

    @Override
    public void destroy() {
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
        ImpressionsEmitter.removeListener((ImpressionListener) this);
    }

    @Override
    public void onImpression(String p0, ImpressionData impressionData) {
        // When impressionData is null, String.valueOf yields the text "null", so the check below
        // passes only for a wrapper whose adUnitId is itself "null".
        Intrinsics.checkNotNullParameter(p0, "p0");
        // Impressions are reported globally; only those of this ad unit are forwarded
        if (Intrinsics.areEqual(this.adUnitId, String.valueOf(impressionData == null ? null : impressionData.getAdUnitId()))) {
            AdListener listener = this.listener;
            if (listener != null) {
                AdMeta adMeta = new AdMeta(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 32767);
                // Every field goes through String.valueOf, so a missing value is stored as the
                // text "null" rather than as null.
                adMeta.setPlacementId(String.valueOf(impressionData == null ? null : impressionData.getNetworkPlacementId()));
                adMeta.setType(this.adFormat);
                AdNetwork network = AdNetwork.MOPUB;
                String networkName = String.valueOf(impressionData == null ? null : impressionData.getNetworkName());
                String networkPlacementId = String.valueOf(impressionData == null ? null : impressionData.getNetworkPlacementId());
                String adGroupType = String.valueOf(impressionData == null ? null : impressionData.getAdGroupType());
                // The resolver derives the platform from the impression's network name, placement
                // id and ad group type, while the network recorded is always MOPUB.
                AdPlatform platform = AdPlatformResolver.resolve(0, networkName, networkPlacementId, adGroupType);
                adMeta.platform = platform;
                adMeta.network = network;
                adMeta.adGroupType = String.valueOf(impressionData == null ? null : impressionData.getAdGroupType());
                adMeta.adUnitId = String.valueOf(impressionData == null ? null : impressionData.getAdUnitId());
                adMeta.networkName = String.valueOf(impressionData == null ? null : impressionData.getNetworkName());
                // Revenue is the publisher revenue number turned into text, for example 0.0012
                // becomes "0.0012"; currency and precision are copied as text beside it.
                adMeta.revenue = String.valueOf(impressionData == null ? null : impressionData.getPublisherRevenue());
                adMeta.currency = String.valueOf(impressionData == null ? null : impressionData.getCurrency());
                adMeta.precision = String.valueOf(impressionData == null ? null : impressionData.getPrecision());
                adMeta.country = String.valueOf(impressionData == null ? null : impressionData.getCountry());
                listener.onAdImpression(adMeta);
            }
        }
    }

    /**
     * Builds the minimal AdMeta for banner events; a null view gives unitId "null".
     */
    public final AdMeta createBannerInfo(MoPubView moPubView) {
        AdMeta adMeta = new AdMeta(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 32767);
        adMeta.unitId = String.valueOf(moPubView == null ? null : moPubView.getAdUnitId());
        adMeta.setType(AdFormat.BANNER);
        return adMeta;
    }

    public final AdMeta createInterstitialInfo(MoPubInterstitial moPubInterstitial) {
        AdMeta adMeta = new AdMeta(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 32767);
        adMeta.unitId = String.valueOf(moPubInterstitial == null ? null : moPubInterstitial.getAdUnitId());
        adMeta.setType(AdFormat.INTERSTITIAL);
        return adMeta;
    }

    /**
     * Rewarded callbacks carry only the ad unit id string, so this variant takes the id directly
     * instead of an SDK object.
     */
    public final AdMeta createRewardedInfo(String str) {
        AdMeta adMeta = new AdMeta(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 32767);
        adMeta.unitId = String.valueOf(str);
        adMeta.setType(AdFormat.REWARDED);
        return adMeta;
    }
}
