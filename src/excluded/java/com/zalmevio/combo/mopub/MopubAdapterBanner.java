/*
 * Wraps a caller-supplied MoPubView as a banner ad. The constructor points the view at the ad unit
 * and registers this object as its banner listener, load asks the view to fetch, and each view
 * callback is relayed to the shared AdListener. The view displays the banner itself, so show does
 * nothing and isReady always reports true. A null view is tolerated throughout: load and show then
 * do nothing, and destroy only unsubscribes.
 */
package com.zalmevio.combo.mopub;

import adnetwork.AdFormat;

import android.content.Context;

import androidx.lifecycle.ProcessLifecycleOwner;

import ads.AdListener;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;
import com.mopub.network.ImpressionListener;
import com.mopub.network.ImpressionsEmitter;
import com.zalmevio.combo.base.BaseMopubAdapterAd;

import kotlin.jvm.internal.Intrinsics;

public final class MopubAdapterBanner extends BaseMopubAdapterAd implements com.mopub.mobileads.MoPubView.BannerAdListener {

    public MoPubView adView;

    public MopubAdapterBanner(Context context, MoPubView moPubView, String adUnitId) {
        super(adUnitId, AdFormat.BANNER);
        this.adView = moPubView;
        if (moPubView != null) {
            moPubView.setAdUnitId(adUnitId);
        }
        MoPubView moPubView2 = this.adView;
        if (moPubView2 != null) {
            moPubView2.setBannerAdListener(this);
        }
    }

    @Override
    public void destroy() {
        // Besides the two unsubscribes also found in the base class, the view itself is destroyed
        // here, since this wrapper was handed it in the constructor.
        MoPubView moPubView = this.adView;
        if (moPubView != null) {
            moPubView.destroy();
        }
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
        ImpressionsEmitter.removeListener((ImpressionListener) this);
    }

    @Override
    public void load() {
        MoPubView moPubView = this.adView;
        if (moPubView != null) {
            moPubView.loadAd();
        }
    }

    @Override
    public void show() {
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void onBannerClicked(MoPubView moPubView) {
        AdListener listener = this.listener;
        if (listener != null) {
            // Click, collapse and expand events carry a banner AdMeta built from the view's own ad
            // unit id.
            listener.onAdClicked(createBannerInfo(moPubView));
        }
    }

    @Override
    public void onBannerCollapsed(MoPubView moPubView) {
        AdListener listener = this.listener;
        if (listener != null) {
            listener.onAdCollapsed(createBannerInfo(moPubView));
        }
    }

    @Override
    public void onBannerExpanded(MoPubView moPubView) {
        AdListener listener = this.listener;
        if (listener != null) {
            listener.onAdExpanded(createBannerInfo(moPubView));
        }
    }

    @Override
    public void onBannerFailed(MoPubView moPubView, MoPubErrorCode moPubErrorCode) {
        AdListener listener = this.listener;
        if (listener != null) {
            // The error is reported by its integer code, or -1 when absent; the message is empty
            // when no code is given.
            int ordinal = moPubErrorCode == null ? -1 : moPubErrorCode.getIntCode();
            String message = "";
            if (moPubErrorCode != null) {
                String moPubErrorCode2 = moPubErrorCode.toString();
                if (moPubErrorCode2 != null) {
                    message = moPubErrorCode2;
                }
            }
            // For example, a null code produces onAdFailed(-1, ""), while a real code passes the
            // SDK's integer and the code's text form.
            listener.onAdFailed(ordinal, message);
        }
    }

    @Override
    public void onBannerLoaded(MoPubView moPubView) {
        // Unlike the other callbacks, this one throws if the view is null. Loaded and failed
        // events carry no AdMeta at all.
        Intrinsics.checkNotNullParameter(moPubView, "p0");
        AdListener listener = this.listener;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }
}
