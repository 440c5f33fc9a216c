package app.adtracking;

import ads.combo.ArgumentChecks;

import app.ads3.AdEventReporter;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 用于记录广告平台的点击
 */
public class AdClickLogger {
    public AdClickLogger() {
    }

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Bit 0x20 passes an empty map as extra and bit 0x40 passes an empty string as source. A
         * clear bit passes extra or source as given.
         */
        public static void logClick$default(Companion companion, String id, AdFormat type, AdNetwork platform,
                String location, String seq, Map extra, String source, int mask) {
            companion.logClick(id, type, platform, location, seq,
                    (mask & 0x20) != 0 ? new LinkedHashMap<>() : extra,
                    (mask & 0x40) != 0 ? "" : source);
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
        public final void logClick(String id, AdFormat type, AdNetwork platform, String location, String seq, Map<String, Object> extra, String source) {
            // 必要参数判空，不允许为零值
            ArgumentChecks.checkArguments(
                    id, "id",
                    type, "type",
                    platform, "platform",
                    location, "location",
                    seq, "seq"
            );

            // A click is reported as a conversion labelled "by_click".
            AdEventReporter.Companion.getInstance(
                    AdEventReporter.companion, null, 1
            ).reportConversion(
                    id, type.code, platform.code, location, seq,
                    "by_click", extra, source
            );
        }

        /**
         * 上报广告事件
         *
         * @param id       广告的唯一项目 id
         * @param type     广告类型
         * @param platform 广告平台
         * @param location 广告唯一 location 名称
         * @param seq      本次展示的唯一 id
         */
        public static void logEvent$default(Companion companion,
                                            String id,
                                            AdFormat type,
                                            AdNetwork platform,
                                            String location,
                                            String seq,
                                            Map extra,
                                            String source,
                                            int mask) {
            // The mask picks an empty map or the given extra, and an empty string or the given
            // source.
            Map params = (mask & 0x20) != 0 ? new LinkedHashMap<>() : extra;
            String src = (mask & 0x40) != 0 ? "" : source;
            // Only id is null-checked. type and platform are dereferenced for their code, so a
            // null one throws NullPointerException.
            Intrinsics.checkNotNull(id, "id");
            AdEventReporter.Companion.getInstance(AdEventReporter.companion, null, 1).reportShow(id, type.code, platform.code, location, seq, params, src);
        }
    }
}
