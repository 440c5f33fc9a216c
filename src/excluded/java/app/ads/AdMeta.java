/*
 * Holds the data for one ad event: its platform, IDs, format, mediation details, revenue value
 * with currency and precision, country, an optional banner view and extra log properties. The main
 * constructor takes every field plus a bit mask that replaces chosen arguments with defaults, and
 * the no-argument constructor calls it with every bit set. All fields are public and mutable.
 * equals, hashCode and toString each walk the same fifteen fields in the same order.
 */
package app.ads;

import android.widget.FrameLayout;

import adtype.AdFormat;
import adtype.AdNetwork;
import adtype.AdPlatform;

import hashing.HashCodes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * @Description 广告元数据实体类
 */
public final class AdMeta {
    // 广告平台
    public AdPlatform platform;
    // 广告相关 ID
    public String seq;
    public String placementId;
    public String unitId;
    // 广告分组类型
    public String adgroupType;
    // 价值
    public String value;
    // 币种
    public String currency;
    // 精度
    public String precision;
    // 中介平台
    public AdNetwork mediation;
    // 中介平台单元 ID
    public String mediationUnitId;
    // 中介平台中的广告平台
    public String mediationPlatform;
    // 广告格式
    public AdFormat type;
    // 国家
    public String country;
    // 附加的广告视图
    public BannerAdView adView;
    // 日志扩展属性
    public Map<String, Object> logProperties;


    /**
     * The bits do not follow parameter order; for example, 0x4 is type and 0x10 is unitId. A set
     * bit gives strings an empty value, platform and type IDLE, mediation MOPUB, adView null and
     * logProperties a new LinkedHashMap. For example, defaults = 0x3 defaults only seq and
     * placementId and keeps every other argument as passed.
     */
    public AdMeta(String seq, String placementId, AdFormat type, AdPlatform platform, String unitId,
                  String adgroupType, AdNetwork mediation, String mediationUnitId, String mediationPlatform,
                  String value, String currency, String precision, String country, BannerAdView adView,
                  Map logProperties, int defaults) {
        // defaults 中置位的每一位表示对应参数取默认值
        this.seq = (defaults & 0x1) != 0 ? "" : seq;
        this.placementId = (defaults & 0x2) != 0 ? "" : placementId;
        this.unitId = (defaults & 0x10) != 0 ? "" : unitId;
        this.platform = (defaults & 0x8) != 0 ? AdPlatform.IDLE : platform;
        this.adgroupType = (defaults & 0x20) != 0 ? "" : adgroupType;
        this.value = (defaults & 0x200) != 0 ? "" : value;
        this.currency = (defaults & 0x400) != 0 ? "" : currency;
        this.precision = (defaults & 0x800) != 0 ? "" : precision;
        this.mediation = (defaults & 0x40) != 0 ? AdNetwork.MOPUB : mediation;
        this.mediationUnitId = (defaults & 0x80) != 0 ? "" : mediationUnitId;
        this.mediationPlatform = (defaults & 0x100) != 0 ? "" : mediationPlatform;
        this.type = (defaults & 0x4) != 0 ? AdFormat.IDLE : type;
        this.country = (defaults & 0x1000) != 0 ? "" : country;
        this.adView = (defaults & 0x2000) != 0 ? null : adView;
        // Without bit 0x4000 the caller's map is stored by reference, and it may be null.
        this.logProperties = (defaults & 0x4000) != 0 ? new LinkedHashMap<>() : logProperties;
    }

    // 默认无参数构造函数
    public AdMeta() {
        // 32767 is 0x7FFF, which sets all fifteen bits from 0x1 to 0x4000, so every null here is
        // ignored and each field takes its default.
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 32767);
    }

    /**
     * Both setters change fields that equals and hashCode read, so an instance changed after it is
     * placed in a hash-based set, or used as a map key, is no longer found there.
     */
    public final void setType(AdFormat type) {
        this.type = type;
    }

    public final void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // instanceof is false for null, so equals(null) returns false without a separate check.
        if (!(other instanceof AdMeta)) return false;

        AdMeta meta = (AdMeta) other;

        if (!Objects.equals(this.seq, meta.seq)) return false;
        if (!Objects.equals(this.placementId, meta.placementId)) return false;
        // type, platform and mediation are enums compared by identity. The other fields use
        // Objects.equals, which treats two nulls as equal.
        if (this.type != meta.type) return false;
        if (this.platform != meta.platform) return false;
        if (!Objects.equals(this.unitId, meta.unitId)) return false;
        if (!Objects.equals(this.adgroupType, meta.adgroupType)) return false;
        if (this.mediation != meta.mediation) return false;
        if (!Objects.equals(this.mediationUnitId, meta.mediationUnitId)) return false;
        if (!Objects.equals(this.mediationPlatform, meta.mediationPlatform)) return false;
        if (!Objects.equals(this.value, meta.value)) return false;
        if (!Objects.equals(this.currency, meta.currency)) return false;
        if (!Objects.equals(this.precision, meta.precision)) return false;
        if (!Objects.equals(this.country, meta.country)) return false;
        if (!Objects.equals(this.adView, meta.adView)) return false;
        if (!Objects.equals(this.logProperties, meta.logProperties)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // hashCode calls hashCode directly on seq, type, platform and mediation, so these four
        // must be non-null, though equals accepts null for them. The constructor defaults keep
        // them set.
        int h = this.seq.hashCode() * 31;
        h = HashCodes.accumulate(this.placementId, h, 31);
        h = (h + this.type.hashCode()) * 31;
        h = (h + this.platform.hashCode()) * 31;
        h = HashCodes.accumulate(this.unitId, h, 31);
        h = HashCodes.accumulate(this.adgroupType, h, 31);
        h = (h + this.mediation.hashCode()) * 31;
        h = HashCodes.accumulate(this.mediationUnitId, h, 31);
        h = HashCodes.accumulate(this.mediationPlatform, h, 31);
        h = HashCodes.accumulate(this.value, h, 31);
        h = HashCodes.accumulate(this.currency, h, 31);
        h = HashCodes.accumulate(this.precision, h, 31);
        h = HashCodes.accumulate(this.country, h, 31);
        FrameLayout adView = this.adView;
        // adView and logProperties add 0 when null. The last term is added without the trailing
        // multiply by 31.
        h = (h + (adView == null ? 0 : adView.hashCode())) * 31;
        Map<String, Object> properties = this.logProperties;
        return h + (properties == null ? 0 : properties.hashCode());
    }

    @Override
    public String toString() {
        return "AdMeta(seq=" +
                this.seq +
                ", placementId=" +
                this.placementId +
                ", type=" +
                this.type +
                ", platform=" +
                this.platform +
                ", unitId=" +
                this.unitId +
                ", adgroupType=" +
                this.adgroupType +
                ", mediation=" +
                this.mediation +
                ", mediationUnitId=" +
                this.mediationUnitId +
                ", mediationPlatform=" +
                this.mediationPlatform +
                ", value=" +
                this.value +
                ", currency=" +
                this.currency +
                ", precision=" +
                this.precision +
                ", country=" +
                this.country +
                ", adView=" +
                this.adView +
                ", logProperties=" +
                this.logProperties +
                ")";
    }
}
