/*
 * Wraps an AppLovin MAX interstitial so the shared controller can load and show it, and keeps an
 * ad ready by reloading automatically. The constructor creates the MaxInterstitialAd, builds
 * loadAction and registers this object as both event and revenue listener. load and every
 * automatic reload go through loadAction, which requests an ad only when none is ready. After a
 * hide or a display failure the adapter reloads at once; after a load failure it retries with a
 * growing delay counted by retryAttempt until that count reaches revenueScale, and release clears
 * autoReload, which each automatic path checks.
 */
package com.zalmevio.combo.max;

import ads.combo.AdBase;

import report.AdReport;

import android.app.Activity;
import android.util.Log;

import app.adtracking.AdFormat;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.zalmevio.combo.base.BaseMaxAdapterAd;

import delay.DelayScheduler;

import util.MathUtil;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import control.AdController;

import callback.AdCallback;

public final class MaxAdapterInterstitial
        extends BaseMaxAdapterAd
        implements MaxAdListener {

    public final Activity activity;
    public MaxInterstitialAd interstitialAd;
    /**
     * True from construction; while set, hides, display failures and load failures all trigger a
     * new load.
     */
    public boolean autoReload;
    /**
     * Consecutive load failures since the last success, kept as a double and passed straight to
     * MathUtil.min and Math.pow.
     */
    public double retryAttempt;
    /**
     * Used only as the log tag when loadAction skips a request.
     */
    public final String adUnitId2;
    public Function0<Unit> loadAction;

    @Override
    public boolean isLoaded() {
        return interstitialAd.isReady();
    }

    @Override
    public void setPlacement(String str) {
        // Shows only when an ad is ready; otherwise the call does nothing and no failure is
        // reported.
        if (isLoaded()) {
            interstitialAd.showAd(str);
        }
    }

    @Override
    public void release() {
        // This only stops future reloads and retries. A retry already scheduled still fires,
        // but it does not load once autoReload is cleared.
        autoReload = false;
    }

    @Override
    public void load() {
        loadAction.invoke();
    }

    public MaxAdapterInterstitial(String adUnitId, Activity activity) {
        super(adUnitId, AdFormat.INTERSTITIAL);
        this.activity = activity;
        adUnitId2 = "MaxAdapterInterstitial";
        interstitialAd = new MaxInterstitialAd(adUnitId, activity);
        autoReload = true;
        final class LoadAction
                extends Lambda
                implements Function0<Unit> {
            public LoadAction() {
                super(0);
            }

            @Override
            public Unit invoke() {
                // A call while an ad is still ready only logs, so it does not request another ad
                // or report a load start.
                if (!MaxAdapterInterstitial.this.isLoaded()) {
                    MaxAdapterInterstitial.this.interstitialAd.loadAd();

                    AdController adController = ((BaseMaxAdapterAd)MaxAdapterInterstitial.this).adListener;
                    if (adController != null) {
                        ((AdBase) adController).reportLoadBegin();
                    }
                } else {
                    Log.e(MaxAdapterInterstitial.this.adUnitId2, Intrinsics.stringPlus("isLoaded: ", Boolean.valueOf(MaxAdapterInterstitial.this.isLoaded())));
                }
                return Unit.INSTANCE;
            }
        }
        this.loadAction = new LoadAction();
        interstitialAd.setListener(this);
        interstitialAd.setRevenueListener((MaxAdapterInterstitial) this);
    }


    @Override
    public void onAdLoaded(MaxAd maxAd) {
        logAdData(maxAd, "onAdLoaded");
        AdController adController = adListener;
        if (adController != null) {
            AdReport adReport = ((BaseMaxAdapterAd) this).buildAdMeta(maxAd);
            ((AdCallback) adController).onLoaded(adReport);
        }

        // Resets the backoff so the next run of failures starts again at a 2-second delay.
        retryAttempt = 0.0D;
    }


    @Override
    public void onAdLoadFailed(String str, MaxError maxError) {
        AdController adController = adListener;
        if (adController != null) {
            int errCode = maxError == null ? -1 : maxError.getCode();
            String str2 = "";
            String msg =
                    (maxError == null ? null : maxError.getMessage()) +
                            ',' + (maxError == null ? null : maxError.getWaterfall());

            if (msg != null) {
                str2 = msg;
            }
            ((AdCallback) adController).onLoadFailed(errCode, str2);
        }
        if (autoReload) {
            // Example: on the third consecutive failure retryAttempt becomes 3 and the delay is
            // 2^3 = 8 seconds; from the sixth failure on the exponent is capped, giving 64 seconds
            // each time.
            double retryAttempt = this.retryAttempt + 1.0;
            this.retryAttempt = retryAttempt;
            // Once the count reaches revenueScale no retry is scheduled and the counter returns to
            // 0, so the next failure starts a fresh cycle at 2 seconds.
            if (retryAttempt < this.revenueScale) {
                // Retry with exponential backoff: 2^min(6, attempt) seconds
                DelayScheduler.schedule(DelayScheduler.instance, null, this.activity, TimeUnit.SECONDS.toMillis((long) Math.pow(2.0D, MathUtil.min(6.0D, retryAttempt))), null, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        if (autoReload) {
                            loadAction.invoke();
                        }
                        return Unit.INSTANCE;
                    }
                }, 9);
            } else {
                this.retryAttempt = 0.0D;
            }
        }
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        AdController adController = adListener;

        if (adController != null) {


            int errCode = maxError == null ? -1 : maxError.getCode();
            String str = "";
            String msg =
                    (maxError == null ? null : maxError.getMessage()) +
                            ',' + (maxError == null ? null : maxError.getWaterfall());
            if (msg != null) {
                str = msg;
            }

            AdReport adReport = ((BaseMaxAdapterAd) this).buildAdMeta(maxAd);
            ((AdBase) adController).onShowFailed(errCode, str, adReport);
        }
        // The failed ad cannot be shown, so a replacement is requested at once without backoff.
        if (autoReload) {
            loadAction.invoke();
        }
    }


    @Override
    public void onAdClicked(MaxAd maxAd) {
        AdController adController = adListener;

        if (adController != null) {
            AdReport adReport = ((BaseMaxAdapterAd) this).buildAdMeta(maxAd);
            ((AdCallback) adController).onClicked(adReport);
        }
    }


    @Override
    public void onAdDisplayed(MaxAd maxAd) {
        AdController adController = adListener;
        if (adController != null) {
            AdReport adReport = ((BaseMaxAdapterAd) this).buildAdMeta(maxAd);
            ((AdCallback) adController).onDisplayed(adReport);
        }
    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
        // The reload is requested before the controller hears about the hide, so reportLoadBegin
        // can reach it before onHidden.
        if (autoReload) {
            loadAction.invoke();
        }
        AdController adController = adListener;

        if (adController != null) {
            AdReport adReport = ((BaseMaxAdapterAd) this).buildAdMeta(maxAd);
            ((AdCallback) adController).onHidden(adReport);
        }
    }

}
