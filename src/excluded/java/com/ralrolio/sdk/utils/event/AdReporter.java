/*
 * Turns an ad instance's lifecycle (load, show, click, close, failure) into analytics events for
 * several reporting back ends. Every public method except trackCombo first checks
 * isEnableReportToROI and returns silently when it is false. Most methods take the instance's key
 * and request id, map its type and mediation id through AdsUtil to AdFormat and AdNetwork codes,
 * and attach a field map from buildROIReportData before calling AdEventReporter or AdEventTracker.
 * Waterfall events go to Analytics2 as plain maps, while trackCombo sends a track code through
 * TrackHelper and only logs the result. The class holds no mutable state.
 */
package com.ralrolio.sdk.utils.event;

import app.ads3.AdEventReporter;

import app.adtracking.AdEventTracker;
import app.adtracking.AdFormat;
import app.adtracking.AdNetwork;

import analytics.Analytics2;

import android.text.TextUtils;

import com.ralrolio.sdk.Combo;
import com.ralrolio.sdk.core.ComboManager;
import com.ralrolio.sdk.mediation.AdapterError;
import com.ralrolio.sdk.utils.AdsUtil;
import com.ralrolio.sdk.utils.DeveloperLog;
import com.ralrolio.sdk.utils.helper.TrackHelper;
import com.ralrolio.sdk.utils.model.BaseInstance;
import com.ralrolio.sdk.utils.request.network.Request;
import com.ralrolio.sdk.utils.request.network.Response;
import com.selmenia.sdk.bean.AdBeanV2;

import java.util.HashMap;
import java.util.LinkedHashMap;

import lombok.SneakyThrows;

import org.json.JSONObject;

/**
 * show: 展示
 * click: 点击
 * paid: 收入
 */
public class AdReporter {
    /**
     * Event names for the two Analytics2 waterfall reports at the end of this class.
     */
    private static final String EVENT_WF_LOAD_BEGIN = "wf_load_begin";
    private static final String EVENT_WF_LOAD_END = "wf_load_end";

    /**
     * A null instance yields an empty map; otherwise the map holds placement id, the fixed
     * mediation value 3, adapter and SDK versions, then optional campaign fields. The instance
     * must have a non-null adapter.
     */
    private static HashMap<String, Object> buildROIReportData(BaseInstance baseInstance) {
        HashMap<String, Object> hashMap = new HashMap<>();
        if (baseInstance == null) return hashMap;
        hashMap.put("ad_mediation_id", baseInstance.getPlacementId());
        hashMap.put("ad_mediation", 3);
        hashMap.put("ad_adapter_version", baseInstance.getAdapter().getAdapterVersion());
        hashMap.put("ad_mediation_version", Combo.getSDKVersion());
        setCampaignInfo(baseInstance, hashMap);
        return hashMap;
    }


    /**
     * Unlike buildROIReportData, this dereferences the instance for its scene, so callers must
     * pass a non-null instance.
     */
    private static HashMap<String, Object> buildROIReportDataWithScene(BaseInstance baseInstance) {
        HashMap<String, Object> hashMap = buildROIReportData(baseInstance);
        hashMap.put("ad_location", baseInstance.getScene());
        return hashMap;
    }

    /**
     * Single gate for all ROI reports: events are sent only when ComboManager reports mediation
     * mode.
     */
    private static boolean isEnableReportToROI() {
        return ComboManager.getInstance().isMediation();
    }

    public static void reportClose(BaseInstance baseInstance, boolean showMatchReqId) {
        if (!isEnableReportToROI()) return;
        String id = baseInstance.getKey();
        AdFormat type = AdsUtil.getZalmeVioAdType(baseInstance.getType());
        AdNetwork platform = AdsUtil.getZalmeVioAdPlatform(baseInstance.getMediationId());
        String location = baseInstance.getScene();
        // Picks the request id to pair the close with: the current one when showMatchReqId is true
        // or no last id exists, otherwise the last one. Example: showMatchReqId false, lastReqId
        // "b", reqId "c" gives "b".
        String seq = showMatchReqId || TextUtils.isEmpty(baseInstance.getLastReqId()) ?
                baseInstance.getReqId() : baseInstance.getLastReqId();
        HashMap<String, Object> userData = AdReporter.buildROIReportData(baseInstance);
        AdEventReporter.Companion.getInstance(AdEventReporter.Companion, null, 1)
                .reportClose(id, type.code, platform.code, location, seq, userData, "");
    }


    /**
     * Each show produces two reports with the same identity fields: a show event, then a revenue
     * event.
     */
    public static void reportShow(BaseInstance baseInstance) {
        if (!isEnableReportToROI()) return;
        String key = baseInstance.getKey();
        AdFormat type = AdsUtil.getZalmeVioAdType(baseInstance.getType());
        AdNetwork platform = AdsUtil.getZalmeVioAdPlatform(baseInstance.getMediationId());
        String location = baseInstance.getScene();
        String reqId = baseInstance.getReqId();
        HashMap<String, Object> userModel = buildROIReportData(baseInstance);
        AdEventReporter.Companion.getInstance(AdEventReporter.Companion, null, 1)
                .reportShow(key, type.code, platform.code, location, reqId, userModel, "");


        // The second block re-reads every field from the instance and rebuilds the map, so the
        // revenue report gets its own map rather than the one passed with the show.
        key = baseInstance.getKey();
        type = AdsUtil.getZalmeVioAdType(baseInstance.getType());
        platform = AdsUtil.getZalmeVioAdPlatform(baseInstance.getMediationId());
        location = baseInstance.getScene();
        reqId = baseInstance.getReqId();
        // Revenue is reported as "0" with empty currency and precision, so this event marks a show
        // rather than carrying an earned amount.
        String value = "0";
        String currency = "";
        String precision = "";
        userModel = buildROIReportData(baseInstance);
        AdEventReporter.Companion.getInstance(AdEventReporter.Companion, null, 1)
                .reportRevenue(key, type.code, platform.code, location, reqId, value, currency, precision, userModel, "");
    }

    public static void reportShowFailed(BaseInstance baseInstance, AdapterError error) {
        if (!isEnableReportToROI()) return;
        String id = baseInstance.getKey();
        AdFormat type = AdsUtil.getZalmeVioAdType(baseInstance.getType());
        AdNetwork platform = AdsUtil.getZalmeVioAdPlatform(baseInstance.getMediationId());
        String location = baseInstance.getScene();
        String seq = baseInstance.getReqId();
        // A missing error is reported as code -1 with an empty message, so the tracker always
        // receives non-null values.
        int errorCode = (error != null) ? error.getIntCode() : -1;
        String errorMessage = (error != null) ? error.getMessage() : "";
        HashMap<String, Object> userModel = AdReporter.buildROIReportData(baseInstance);
        AdEventTracker.Companion tracker = AdEventTracker.Companion;

        AdEventTracker.Companion.trackShowFailed(tracker, id, type, platform, location, seq, errorCode, errorMessage, userModel, null, 256);
    }

    /**
     * A click is reported twice through the same tracker: first as a click, then as a conversion
     * with identical fields.
     */
    public static void reportClick(BaseInstance baseInstance) {
        if (!isEnableReportToROI()) return;
        String id = baseInstance.getKey();
        AdFormat type = AdsUtil.getZalmeVioAdType(baseInstance.getType());
        AdNetwork platform = AdsUtil.getZalmeVioAdPlatform(baseInstance.getMediationId());
        String location = baseInstance.getScene();
        String seq = baseInstance.getReqId();
        HashMap<String, Object> userModel = buildROIReportData(baseInstance);
        AdEventTracker.Companion tracker = AdEventTracker.Companion;
        AdEventTracker.Companion.trackClick(tracker, id, type, platform, location, seq, userModel, null, 64);

        id = baseInstance.getKey();
        type = AdsUtil.getZalmeVioAdType(baseInstance.getType());
        platform = AdsUtil.getZalmeVioAdPlatform(baseInstance.getMediationId());
        location = baseInstance.getScene();
        seq = baseInstance.getReqId();
        userModel = buildROIReportData(baseInstance);
        AdEventTracker.Companion.trackConversion(tracker, id, type, platform, location, seq, userModel, null, 64);
    }


    /**
     * Unlike the other reports, id, type, platform, location and request id come from the caller;
     * the instance is only used to build the field map.
     */
    public static void reportToShow(BaseInstance baseInstance, String id, int type, AdNetwork platform, String eventLocation, String seq) {
        if (!isEnableReportToROI()) return;

        AdFormat type2 = AdsUtil.getZalmeVioAdType(type);
        HashMap<String, Object> userModel = buildROIReportData(baseInstance);
        AdEventReporter.Companion.getInstance(AdEventReporter.Companion, null, 1)
                .reportToShow(id, type2.code, platform.code, eventLocation, seq, userModel, "");
    }


    /**
     * Adds campaign fields only when the material string is non-empty and parses into an AdBeanV2;
     * otherwise the map is left unchanged. The click id is written only together with the campaign
     * id.
     */
    private static void setCampaignInfo(BaseInstance instance, HashMap<String, Object> hashMap) {
        String adMaterialString = instance.getMaterialRes();
        if (TextUtils.isEmpty(adMaterialString)) return;
        AdBeanV2 adBean = AdBeanV2.toAdBean(adMaterialString);
        if (adBean == null) {
            return;
        }
        hashMap.put("ad_campaign_id", adBean.getCampaign_id());
        hashMap.put("ad_click_id", instance.getClickId());
    }

    /**
     * Location is passed as an empty string here; the scene travels in the field map under
     * ad_location instead.
     */
    public static void reportLoadBegin(BaseInstance baseInstance) {
        if (!isEnableReportToROI()) return;
        String id = baseInstance.getKey();
        AdFormat type = AdsUtil.getZalmeVioAdType(baseInstance.getType());
        AdNetwork platform = AdsUtil.getZalmeVioAdPlatform(baseInstance.getMediationId());
        String seq = baseInstance.getReqId();
        HashMap<String, Object> userModel = buildROIReportDataWithScene(baseInstance);
        AdEventReporter reporter = AdEventReporter.Companion.getInstance(AdEventReporter.Companion, null, 1);
        // the event is only tracked once the ad event could be created
        if (reporter.createAdEvent(id, type.code, platform.code, "", seq, userModel, "") != null) {
            // Event properties are looked up by the same request id used to create the event, so
            // both calls must use one seq.
            reporter.trackEvent("#ad_load_begin", reporter.getEventProperties(seq));
        }
    }

    /**
     * SneakyThrows lets the checked JSONException from JSONObject.put propagate without a throws
     * clause.
     */
    @SneakyThrows
    public static void reportLoadEnd(BaseInstance baseInstance, int duration, boolean isSuccess, int errorCode, String errorMessge) {
        if (!isEnableReportToROI()) return;
        String id = baseInstance.getKey();
        AdFormat type = AdsUtil.getZalmeVioAdType(baseInstance.getType());
        AdNetwork platform = AdsUtil.getZalmeVioAdPlatform(baseInstance.getMediationId());
        String seq = baseInstance.getReqId();

        HashMap<String, Object> userModel = buildROIReportDataWithScene(baseInstance);
        // The int duration is widened to long before it is stored as the load duration property.
        long loadDuration = duration;
        AdEventReporter reporter = AdEventReporter.Companion.getInstance(AdEventReporter.Companion, null, 1);
        // If createAdEvent returns null, no load-end event is sent and the result, duration and
        // error are dropped.
        if (reporter.createAdEvent(id, type.code, platform.code, "", seq, userModel, "") != null) {
            JSONObject properties = reporter.getEventProperties(seq);
            properties.put("#load_duration", loadDuration);
            properties.put("#load_result", isSuccess);
            properties.put("#error_code", errorCode);
            properties.put("#error_message", errorMessge);
            reporter.trackEvent("#ad_load_end", properties);
        }
    }

    public static void reportWaterfallLoadBegin() {
        if (!isEnableReportToROI()) return;
        // The begin event carries no values; the timing and outcome are sent only in the end
        // event.
        LinkedHashMap<String, Object> eventValues = new LinkedHashMap<>();
        Analytics2.INSTANCE.report(EVENT_WF_LOAD_BEGIN, eventValues);
    }

    /**
     * Outcome fields are sent as given, so callers decide what errorCode and errorMessage mean on
     * success.
     */
    public static void reportWaterfallLoadEnd(boolean isSuccess, long loadDuration, int errorCode, String errorMessage) {
        if (!isEnableReportToROI()) return;
        HashMap<String, Object> eventValues = new HashMap<>();
        eventValues.put("wf_load_result", isSuccess);
        eventValues.put("wf_load_duration", loadDuration);
        eventValues.put("wf_load_code", errorCode);
        eventValues.put("wf_load_msg", errorMessage);
        Analytics2.INSTANCE.report(EVENT_WF_LOAD_END, eventValues);
    }


    /**
     * Not gated by isEnableReportToROI: it runs only for mediation ids that AdsUtil.isSelmeNia
     * accepts and whose material string parses into an AdBeanV2.
     */
    public static void trackCombo(int track, BaseInstance baseInstance) {
        if (!AdsUtil.isSelmeNia(baseInstance.getMediationId())) return;
        String adMaterialString = baseInstance.getMaterialRes();
        if (TextUtils.isEmpty(adMaterialString)) return;
        AdBeanV2 adBean = AdBeanV2.toAdBean(adMaterialString);
        if (adBean == null) {
            return;
        }
        // The request callbacks only log the outcome with the track code, so a failed track
        // request is neither retried nor reported to the caller.
        TrackHelper.track(track, adBean.getCampaign_id(), baseInstance.getKey(), baseInstance.getClickId(), new Request.OnRequestCallback() {
            @Override
            public void onRequestSuccess(Response response) {
                DeveloperLog.LogD("TrackHelper ", "track " + track + ",Success!");
            }

            @Override
            public void onRequestFailed(String error) {
                DeveloperLog.LogD("TrackHelper ", "track " + track + ",error:" + error);
            }
        });
    }

}
