/*
 * Wraps an AppLovin MAX rewarded ad for the shared controller and reloads it automatically. The
 * constructor fetches the SDK's rewarded instance for the ad unit and activity, builds loadAction
 * and registers this object as event and revenue listener. load and all automatic reloads run
 * loadAction, which requests an ad only when none is ready. Hides and display failures reload at
 * once; load failures retry after a delay that doubles per attempt up to a cap, and release clears
 * autoReload. A granted reward is recorded through AdEventTracker rather than through a controller
 * callback.
 */
package com.zalmevio.combo.max;

import ads.combo.AdBase;

import report.AdReport;

import android.app.Activity;

import app.adtracking.AdEventTracker;
import app.adtracking.AdFormat;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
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

public final class MaxAdapterRewarded
        extends BaseMaxAdapterAd
        implements MaxRewardedAdListener {

    public final Activity activity;
    public MaxRewardedAd rewardedAd;
    public boolean autoReload;
    public double retryAttempt;
    public Function0<Unit> loadAction;

    public MaxAdapterRewarded(String adUnitId, Activity activity) {
        super(adUnitId, AdFormat.REWARDED);
        this.activity = activity;
        MaxRewardedAd instance = MaxRewardedAd.getInstance(adUnitId, activity);
        // If getInstance returns null, construction fails here with the given expression text,
        // before any field is assigned.
        Intrinsics.checkNotNullExpressionValue(instance, "getInstance(adUnitId, activity)");
        this.rewardedAd = instance;
        this.autoReload = true;

        final class LoadAction extends Lambda implements Function0<Unit> {
            LoadAction() {
                super(0);
            }
            
            @Override
            public Unit invoke() {
                // When an ad is already ready the call does nothing, not even a log entry.
                if (!MaxAdapterRewarded.this.isLoaded()) {
                    MaxAdapterRewarded.this.rewardedAd.loadAd();
                    AdController adController = MaxAdapterRewarded.this.adListener;
                    if (adController != null) {
                        ((AdBase) adController).reportLoadBegin();
                    }
                }
                return Unit.INSTANCE;
            }
        }
        this.loadAction = (Function0<Unit>) new LoadAction();

        this.rewardedAd.setListener(this);
        this.rewardedAd.setRevenueListener(this);
    }

    @Override
    public boolean isLoaded() {
        return rewardedAd.isReady();
    }

    @Override
    public void setPlacement(String placement) {
        // With no ready ad the call does nothing and reports no failure.
        if (isLoaded()) {
            rewardedAd.showAd(placement);
        }
    }

    @Override
    public void release() {
        autoReload = false;
    }

    @Override
    public void load() {
        loadAction.invoke();
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        logAdData(maxAd, "onAdLoaded");
        AdController adController = adListener;
        if (adController != null) {
            AdReport adReport = buildAdMeta(maxAd);
            ((AdCallback) adController).onLoaded(adReport);
        }
        // Resetting here makes the next run of failures start again from a 2-second delay.
        retryAttempt = 0.0;
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        AdController adController = adListener;
        if (adController != null) {
            int code = (error == null) ? -1 : error.getCode();
            // The leading "" makes the whole expression string concatenation; a null error gives
            // code -1 and the text "null,null".
            String msg = "" + (error == null ? null : error.getMessage()) + ',' + (error == null ? null : error.getWaterfall());
            ((AdCallback) adController).onLoadFailed(code, msg == null ? "" : msg);
        }
        if (autoReload) {
            double currentRetry = retryAttempt + 1.0D;
            retryAttempt = currentRetry;
            // Example: the second consecutive failure sets currentRetry to 2 and waits 2^2 = 4
            // seconds; the exponent stops at 6, so later retries wait 64 seconds, until the count
            // reaches revenueScale and is reset to 0 without scheduling.
            if (currentRetry < revenueScale) {
                // Retry with exponential backoff: 2^min(6, attempt) seconds
                long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, MathUtil.min(6.0, currentRetry)));
                // The delay is worked out in seconds and converted to milliseconds before the task
                // is scheduled against the activity.
                DelayScheduler.schedule(
                        DelayScheduler.instance,
                        null,
                        activity,
                        delayMillis,
                        null,
                        loadAction,
                        9
                );
            } else {
                retryAttempt = 0.0;
            }
        }
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError error) {
        AdController adController = adListener;
        if (adController != null) {
            int code = (error == null) ? -1 : error.getCode();
            String msg = "" + (error == null ? null : error.getMessage()) + ',' + (error == null ? null : error.getWaterfall());
            AdReport adReport = buildAdMeta(maxAd);
            ((AdBase) adController).onShowFailed(code, msg == null ? "" : msg, adReport);
        }
        if (autoReload) {
            // A display failure reloads immediately, without the backoff used for load failures.
            loadAction.invoke();
        }
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {
        AdController adController = adListener;
        if (adController != null) {
            AdReport adReport = buildAdMeta(maxAd);
            ((AdCallback) adController).onDisplayed(adReport);
        }
    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
        AdController adController = adListener;
        if (adController != null) {
            AdReport adReport = buildAdMeta(maxAd);
            ((AdCallback) adController).onHidden(adReport);
        }
        // Here the controller hears about the hide before the reload starts, the reverse of the
        // interstitial adapter's order.
        if (autoReload) {
            loadAction.invoke();
        }
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {
        AdController adController = adListener;
        if (adController != null) {
            AdReport adReport = buildAdMeta(maxAd);
            ((AdCallback) adController).onClicked(adReport);
        }
    }

    @Override
    public void onRewardedVideoStarted(MaxAd maxAd) {
        // A video start is not reported separately; onAdDisplayed reports the display once.
    }

    @Override
    public void onRewardedVideoCompleted(MaxAd maxAd) {
    }

    /**
     * A reward becomes both a rewarded-show and a rewarded-click event, built from the ad's report
     * and the controller's adType, location and seq; nothing goes back through AdCallback, and
     * maxReward is not read.
     */
    @Override
    public void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
        AdController adController = adListener;
        if (adController != null) {
            AdReport adReport = buildAdMeta(maxAd);
            AdBase adBase = (AdBase) adController;
            // A null report fails here, before either event is logged.
            Intrinsics.checkNotNullParameter(adReport, "adMeta");

            AdEventTracker.Companion.logRewardedShow(AdEventTracker.Companion, adReport.placement, adBase.adType, adReport.source, adBase.location, adBase.seq, adReport.extras, null, 64);
            AdEventTracker.Companion.logRewardedClick(AdEventTracker.Companion, adReport.placement, adBase.adType, adReport.source, adBase.location, adBase.seq, adReport.extras, null, 64);
        }
    }
}
