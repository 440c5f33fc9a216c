/*
 * Adapts an AppLovin MAX banner view to the shared ad-controller interface: the host assigns
 * adView, then calls load to request an ad, setPlacement to show the view with auto-refresh, and
 * release to hide it and stop refreshing. Listener events from the view are passed on to
 * adListener, which each handler casts to AdCallback or AdBase, so the controller object must
 * implement both. Every handler skips the forward when adListener is null, and most first build an
 * AdReport from the MaxAd through buildAdMeta.
 */
package com.zalmevio.combo.max;

import ads.combo.AdBase;

import report.AdReport;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.zalmevio.combo.base.BaseMaxAdapterAd;

import control.AdController;

import kotlin.jvm.internal.Intrinsics;

import callback.AdCallback;

public final class MaxAdapterBanner
        extends BaseMaxAdapterAd
        implements MaxAdViewAdListener {

    /**
     * Not assigned anywhere in this class, so it must be set before load, setPlacement or release,
     * each of which dereferences it directly.
     */
    public MaxAdView adView;

    @Override
    public boolean isLoaded() {
        // Always true, whether or not the view has received an ad, so a caller that checks
        // isLoaded before setPlacement will always go ahead.
        return true;
    }

    @Override
    public void setPlacement(String str) {
        // 0 is View.VISIBLE; the view is shown and auto-refresh restarted before the placement
        // name is applied.
        adView.setVisibility(0);
        adView.startAutoRefresh();
        adView.setPlacement(str);
    }

    @Override
    public void release() {
        // 8 is View.GONE; hiding and stopping auto-refresh leaves adView in place, so a later
        // setPlacement can show it again.
        adView.setVisibility(8);
        adView.stopAutoRefresh();
    }

    @Override
    public void load() {
        // The request starts before reportLoadBegin, and the report is skipped when no controller
        // is attached.
        adView.loadAd();
        AdController adController = adListener;
        if (adController != null) {
            ((AdBase) adController).reportLoadBegin();
        }
    }

    @Override
    public void onAdExpanded(MaxAd maxAd) {
        AdController adController = adListener;
        if (adController != null) {
            AdReport buildAdMeta = ((MaxAdapterBanner) this).buildAdMeta(maxAd);
            Intrinsics.checkNotNullParameter(buildAdMeta, "adMeta");
        }
    }

    @Override
    public void onAdCollapsed(MaxAd maxAd) {
        AdController adController = adListener;
        if (adController != null) {
            AdReport adReport = ((MaxAdapterBanner) this).buildAdMeta(maxAd);
            Intrinsics.checkNotNullParameter(adReport, "adMeta");
        }
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {
        AdController adController = adListener;
        if (adController != null) {
            AdReport adReport = ((MaxAdapterBanner) this).buildAdMeta(maxAd);
            ((AdCallback) adController).onClicked(adReport);
        }
    }

    @Override
    public void onAdLoadFailed(String str, MaxError maxError) {
        AdController adController = adListener;
        if (adController != null) {
            // With a null error the code is -1 and the text becomes "null,null", because string
            // concatenation renders a null operand as the word null.
            int errCode = maxError == null ? -1 : maxError.getCode();
            String str2 = "";
            String msg = (maxError == null ? null : maxError.getMessage()) + ',' + (maxError == null ? null : maxError.getWaterfall());
            if (msg != null) {
                str2 = msg;
            }
            ((AdCallback) adController).onLoadFailed(errCode, str2);
        }
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        AdController adController = adListener;
        if (adController != null) {
            int errCode = maxError == null ? -1 : maxError.getCode();
            String str = "";
            String msg = (maxError == null ? null : maxError.getMessage()) + ',' + (maxError == null ? null : maxError.getWaterfall());
            if (msg != null) {
                str = msg;
            }
            // Unlike a load failure, a display failure also carries the ad's metadata to the
            // controller.
            AdReport adReport = ((MaxAdapterBanner) this).buildAdMeta(maxAd);
            ((AdBase) adController).onShowFailed(errCode, str, adReport);
        }
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        AdController adController = adListener;
        if (adController != null) {
            AdReport adReport = ((MaxAdapterBanner) this).buildAdMeta(maxAd);
            ((AdCallback) adController).onLoaded(adReport);
        }
    }


    @Override
    public void onAdDisplayed(MaxAd maxAd) {
        AdController adController = adListener;
        if (adController != null) {
            AdReport adReport = ((MaxAdapterBanner) this).buildAdMeta(maxAd);
            ((AdCallback) adController).onDisplayed(adReport);
        }
    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
        AdController adController = adListener;
        if (adController != null) {
            AdReport adReport = ((MaxAdapterBanner) this).buildAdMeta(maxAd);
            ((AdCallback) adController).onHidden(adReport);
        }
    }

    /**
     * Both base-class arguments are null here, and adView is left for the caller to assign.
     */
    protected MaxAdapterBanner() {
        super(null, null);
    }
}
