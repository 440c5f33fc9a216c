/*
 * Reports ad impressions, clicks, rewarded conversions, rewarded shows and show failures through
 * the AdEventReporter returned by getInstance(companion, null, 1). Each static $default method
 * first picks its extra map and source from the mask bits, then validates the required arguments,
 * then passes the int codes of the enums (type.code, platform.code) rather than the enums
 * themselves. Impressions go to reportShow, and clicks and rewarded conversions go to
 * reportConversion with a "by_click" or "by_rewarded" tag. Rewarded shows and show failures
 * instead get or create an AdRecord and send a named event built from seq.
 */
package app.adtracking;

import ads.combo.ArgumentChecks;

import android.os.SystemClock;

import app.ads3.AdEventReporter;
import model.AdRecord;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

public class AdEventTracker {
    /**
     * Static methods take a Companion as their first argument but never read it, so callers may
     * pass this shared instance.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * 通过此方法来记录广告展示
         *
         * @param id       广告唯一 ID
         * @param type     广告类型
         * @param platform 广告平台
         * @param location 广告位 ID
         * @param seq      本次展示的唯一 ID
         */
        public static void logImpression$default(Companion companion, String id, AdFormat type, AdNetwork platform,
                String location, String seq, Map extra, String source, int mask) {
            // Bit 0x20 replaces extra with an empty map, and a clear bit keeps extra. Bit 0x40
            // gives an empty source, and a clear bit keeps source. The methods below use the same
            // mask layout.
            Map params = (mask & 0x20) != 0 ? new LinkedHashMap<>() : extra;
            String src = (mask & 0x40) != 0 ? "" : source;
            // 必要参数判空，不允许为零值
            ArgumentChecks.checkArguments(
                    id, "id",
                    type, "type",
                    platform, "platform",
                    location, "location",
                    seq, "seq"
            );

            // The reporter is looked up again on every call; nothing is cached in this class.
            AdEventReporter.Companion.getInstance(
                    AdEventReporter.companion, null, 1
            ).reportShow(
                    id, type.code, platform.code, location, seq, params, src
            );
        }

        /**
         * 记录点击事件
         *
         * @param id       广告唯一 ID
         * @param type     广告类型
         * @param platform 广告平台
         * @param location 广告位 ID
         * @param seq      本次展示的唯一 ID
         */
        public static void logClickEvent$default(Companion companion, String id, AdFormat type, AdNetwork platform,
                String location, String seq, Map extra, String source, int mask) {
            // The mask layout is the same as in logImpression, so mask 0x60 sends an empty map and
            // "" while mask 0 sends extra and source unchanged.
            Map params = (mask & 0x20) != 0 ? new LinkedHashMap<>() : extra;
            String src = (mask & 0x40) != 0 ? "" : source;
            // 必要参数判空，不允许为零值
            ArgumentChecks.checkArguments(
                    id, "id",
                    type, "type",
                    platform, "platform",
                    location, "location",
                    seq, "seq"
            );

            // Clicks and rewarded conversions share reportConversion and differ only in the tag
            // string, here "by_click".
            AdEventReporter.Companion.getInstance(
                    AdEventReporter.companion, null, 1
            ).reportConversion(
                    id, type.code, platform.code, location, seq,
                    "by_click", params, src
            );
        }

        /**
         * 上报激励广告的转化
         *
         * @param id       广告唯一 ID
         * @param type     广告类型
         * @param platform 广告平台
         * @param location 广告位 ID
         * @param seq      本次展示的唯一 ID
         */
        public static void logRewardedClick$default(Companion companion, String id, AdFormat type, AdNetwork platform,
                String location, String seq, Map extra, String source, int mask) {
            Map params = (mask & 0x20) != 0 ? new LinkedHashMap<>() : extra;
            String src = (mask & 0x40) != 0 ? "" : source;
            // 必要参数判空，不允许为零值
            ArgumentChecks.checkArguments(
                    id, "id",
                    type, "type",
                    platform, "platform",
                    location, "location",
                    seq, "seq"
            );

            // The "by_rewarded" tag is what separates this conversion from a click in the same
            // reportConversion call.
            AdEventReporter.Companion.getInstance(
                    AdEventReporter.companion, null, 1
            ).reportConversion(
                    id, type.code, platform.code, location, seq,
                    "by_rewarded", params, src
            );
        }

        /**
         * Unlike logImpression, this does not call reportShow; it makes sure an AdRecord exists
         * and then sends "#ad_rewarded".
         */
        public static void logRewardedShow$default(Companion companion, String id, AdFormat type, AdNetwork platform,
                String location, String seq, Map extra, String source, int mask) {
            Map params = (mask & 0x20) != 0 ? new LinkedHashMap<>() : extra;
            String src = (mask & 0x40) != 0 ? "" : source;
            // 必要参数判空，不允许为零值
            ArgumentChecks.checkArguments(
                    id, "id",
                    type, "type",
                    platform, "platform",
                    location, "location",
                    seq, "seq"
            );

            AdEventReporter adEventReporter =
                    AdEventReporter.Companion.getInstance(AdEventReporter.companion, null, 1);
            // getOrCreateAd may return null, and in that case no event is sent.
            AdRecord ad = adEventReporter.getOrCreateAd(
                    id, type.code, platform.code,
                    location, seq, params, src
            );
            if (ad != null) {
                // The event payload is built from seq alone, not from the returned record.
                adEventReporter.sendEvent("#ad_rewarded", adEventReporter.buildEventJson(seq));
            }
        }

        /**
         * 创建展示失败的广告事件并上报
         *
         * @param id           广告唯一 ID
         * @param type         广告类型
         * @param platform     广告平台
         * @param location     广告位 ID
         * @param seq          本次展示的唯一 ID
         * @param errorCode    错误码
         * @param errorMessage 错误信息
         */
        public static void logShowFailed$default(Companion companion, String id, AdFormat type, AdNetwork platform,
                String location, String seq, int errorCode, String errorMessage, Map extra, String source, int mask) {
            // errorCode and errorMessage come before extra and source, so the default bits move
            // up. 0x80 empties extra and 0x100 empties source, so mask 0x180 sends an empty map
            // and "".
            Map params = (mask & 0x80) != 0 ? new LinkedHashMap<>() : extra;
            String src = (mask & 0x100) != 0 ? "" : source;
            // This method uses Intrinsics.checkNotNull rather than ArgumentChecks, so it rejects
            // only nulls here.
            Intrinsics.checkNotNull(id, "id");
            Intrinsics.checkNotNull(type, "type");
            Intrinsics.checkNotNull(platform, "platform");
            Intrinsics.checkNotNull(location, "location");
            Intrinsics.checkNotNull(seq, "seq");

            AdEventReporter adEventReporter = AdEventReporter.Companion.getInstance(AdEventReporter.companion, null, 1);
            AdRecord ad = adEventReporter.getOrCreateAd(id, type.code, platform.code, location, seq, params, src);

            if (ad != null) {
                // The record is stamped with SystemClock.elapsedRealtime(), which counts
                // milliseconds since boot including sleep, before the error fields are added.
                ad.timestamp = SystemClock.elapsedRealtime();
                // If properties is null, the error code and message are dropped but the event is
                // still sent.
                Map<String, Object> propertiesForCode = ad.properties;
                if (propertiesForCode != null) {
                    propertiesForCode.put("#error_code", Integer.valueOf(errorCode));
                }

                Map<String, Object> propertiesForMessage = ad.properties;
                if (propertiesForMessage != null) {
                    propertiesForMessage.put("#error_message", errorMessage);
                }
            }

            // This second null check on ad means the event goes out only when a record was
            // returned.
            if (ad != null) {
                adEventReporter.sendEvent("#ad_show_failed", adEventReporter.buildEventJson(seq));
            }
        }
    }
}
