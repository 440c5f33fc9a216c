/*
 * Abstract base for a mediated ad unit: the constructor picks a MAX adapter by format, and load,
 * placement, release and isLoaded are forwarded to that adapter when one exists. beginShow resets
 * the per-show state and records the sequence id and location. fillReport then copies those into
 * outgoing reports together with AppLovin's country code. reportLoadBegin stamps the load start
 * time once, and getLoadDuration pairs it with the end time. Formats other than interstitial and
 * rewarded have no adapter, so the forwarding methods do nothing and isLoaded stays false.
 */
package ads.combo;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.applovin.sdk.AppLovinSdk;
import com.zalmevio.combo.base.BaseAdapterAd;
import com.zalmevio.combo.max.MaxAdapterInterstitial;
import com.zalmevio.combo.max.MaxAdapterRewarded;

import java.util.LinkedHashMap;
import java.util.Map;

import app.ads.controller.AdController;
import app.ads.unit.AdUnit;
import app.ads3.AdEventReporter;
import app.adreport.AdReport;
import app.adtracking.AdEventTracker;
import app.adtracking.AdFormat;
import app.analytics.Analytics2;
import app.log.Logger;
import app.util.ResultKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class AdBase implements AdUnit, AdController {

    public final Context context;
    public final String mediationId;
    public final AdFormat adType;
    /**
     * isClicked, seq, location and isReady are all cleared by beginShow at the start of each show.
     */
    public boolean isClicked;
    public BaseAdapterAd adapter;
    /**
     * Sequence id of the current show; empty until beginShow sets it, after which fillReport
     * copies it into every report.
     */
    public String seq;
    public String location;
    public boolean isReady;

    /**
     * Epoch milliseconds when loading began; zero means not yet stamped, and reportLoadBegin
     * relies on that to fire only once.
     */
    public long mLoadBeginTime;
    /**
     * getLoadDuration treats zero here as "load not finished".
     */
    public long mLoadEndTime;

    /**
     * For INTERSTITIAL and REWARDED the context must be an Activity, because it is cast to one
     * when the adapter is built.
     */
    public AdBase(Context context, String mediationId, AdFormat adType, int reserved) {
        this.context = context;
        this.mediationId = mediationId;
        this.adType = adType;
        this.seq = "";
        this.location = "";
        BaseAdapterAd ad;
        // Only interstitial and rewarded formats get a MAX adapter
        switch (adType) {
            case INTERSTITIAL:
                ad = new MaxAdapterInterstitial(mediationId, (Activity) context);
                break;
            case REWARDED:
                ad = new MaxAdapterRewarded(mediationId, (Activity) context);
                break;
            default:
                ad = null;
                break;
        }
        this.adapter = ad;
        if (ad != null) {
            ad.a = this;
        }
    }

    /**
     * Logs msg with no report attached, whatever the other three arguments hold.
     */
    public static void logEvent$default(AdBase adBase, String msg, AdReport report, int mask, Object marker) {
        adBase.logEvent(msg, null);
    }

    public final void logEvent(String message, AdReport report) {
        Intrinsics.checkNotNullParameter(message, "msg");
        // For a REWARDED unit with id "abc" and message "load", the log line is "Combo.REWARDED,
        // abc, load".
        Logger.log(Log.INFO, "Combo." + this.adType.name() + ", " + this.mediationId + ", " + message, report);


    }

    /**
     * Mutates and returns the same report, so the caller can pass the result straight on; the
     * country code comes from the AppLovin SDK configuration for this context.
     */
    public final AdReport fillReport(AdReport log) {
        Intrinsics.checkNotNullParameter(this.seq, "<set-?>");
        log.seq = this.seq;
        Intrinsics.checkNotNullParameter(this.location, "<set-?>");
        log.location = this.location;
        Intrinsics.checkNotNullParameter(this.adType, "<set-?>");
        log.adType = this.adType;
        Intrinsics.checkNotNullParameter(this.mediationId, "<set-?>");
        log.mediationId = this.mediationId;

        String countryCode = AppLovinSdk.getInstance(context).getConfiguration().getCountryCode();
        // Throws if the SDK reports no country code, so the report never gets a null there.
        Intrinsics.checkNotNullExpressionValue(countryCode, "getInstance(context).configuration.countryCode");

        log.countryCode = countryCode;

        return log;
    }

    /**
     * The old seq, location and flags are cleared first so nothing from an earlier show leaks into
     * this one; an empty seq is replaced by a generated UUID, so every show gets a distinct id.
     */
    public final void beginShow(String location, String seq) {
        Intrinsics.checkNotNullParameter(location, "placementId");
        Intrinsics.checkNotNullParameter(seq, "seq");

        this.seq = "";
        this.location = "";
        this.isReady = false;
        this.isClicked = false;

        if (TextUtils.isEmpty(seq)) {
            seq = ResultKt.generateUuid();
            Intrinsics.checkNotNullExpressionValue(seq, "ZalmeVioAdReport.generateUUID()");
        }
        this.seq = seq;
        this.location = location;


        // Only location and seq are filled on this report, since it is used just for the
        // "logToShow" log line.
        AdReport report = new AdReport(null, null, null, null, null, null, null, null, null, null, null, 2047);
        report.location = location;
        report.seq = this.seq;
        logEvent("logToShow", report);

        // The show is reported with this unit's type code, -1, the stored location and seq, and an
        // empty parameter map.
        AdEventReporter.Companion.getInstance$default(AdEventReporter.Companion, null, 1).reportToShow(
                "",
                this.adType.code,
                -1, this.location, this.seq, new LinkedHashMap<String, Object>(), "");
    }

    /**
     * Runs only while mLoadBeginTime is zero, so repeated load attempts keep the first start time
     * until something resets it to zero.
     */
    public void reportLoadBegin() {
        if (mLoadBeginTime == 0) {
            StringBuilder reportMsg = new StringBuilder();
            reportMsg.append("reported : adUnitId - ");
            reportMsg.append(mediationId);

            reportMsg.append(", adType - ");
            reportMsg.append(adType);

            reportMsg.append("  mLoadEndTime - ");
            reportMsg.append(mLoadEndTime);

            reportMsg.append(", mLoadBeginTime - ");
            reportMsg.append(mLoadBeginTime);

            // The debug line is written before the stamp, so it shows a begin time of 0.
            Log.d("logLoad Begin", reportMsg.toString());

            mLoadBeginTime = System.currentTimeMillis();

            Intrinsics.checkNotNullParameter(mediationId, "mediationId");
            Intrinsics.checkNotNullParameter(adType, "type");

            Map<String, Object> params = new LinkedHashMap<>();
            params.put("ad_mediation_id", mediationId);
            params.put("ad_type", adType.code);

            // The analytics event carries the mediation id and the numeric type code, not the enum
            // name.
            Analytics2.INSTANCE.track("ad_load_begin", params);
        }
    }

    @Override
    public void load() {
        logEvent$default(this, "load", null, 2, null);

        if (this.adapter != null) {
            this.adapter.load();
        }
    }

    @Override
    public void setPlacement(String placement) {
        // Only banner units take the placement as their location; other formats keep the location
        // set by beginShow.
        if (this.adType == AdFormat.BANNER) {
            this.location = placement;
        }

        logEvent("show", null);
        if (this.adapter != null) {
            this.adapter.setPlacement(placement);
        }
    }

    @Override
    public boolean isLoaded() {
        return this.adapter != null && this.adapter.isLoaded();
    }

    @Override
    public void release() {
        Logger.log(Log.INFO, "Combo.stopToAutoLoad", "stopToAutoLoad");

        if (this.adapter != null) {
            this.adapter.release();
        }
    }

    public final long getLoadDuration() {
        // With begin 1000 and end 1450 the result is 450; with end 900, or with either time still
        // zero, the result is 0 rather than a negative or bogus span.
        return (this.mLoadBeginTime == 0 || this.mLoadEndTime == 0 || this.mLoadEndTime < this.mLoadBeginTime) ? 0 : (this.mLoadEndTime - this.mLoadBeginTime);

    }

    /**
     * report must be non-null because its adUnitId and network are read; location and seq come
     * from this unit, not from the report.
     */
    public void onShowFailed(int errorCode, String errorMsg, AdReport report) {
        logEvent("onAdFailedToShow, errorCode = " + errorCode + ", errorMsg = " + errorMsg, null);
        AdEventTracker.Companion.logShowFailed(AdEventTracker.Companion, report.adUnitId, this.adType, report.network, this.location, this.seq, errorCode, errorMsg, null, null, 384);
    }
}
