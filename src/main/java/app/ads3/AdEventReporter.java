/*
 * Reports ad lifecycle events (to-show, show, click, close, paid, conversion) through
 * CyreLioImpl's trackEvent. Each report method first calls getOrCreateAd. That method keeps one
 * AdRecord per seq in an insertion-ordered map, merges the latest id, type, platform, location,
 * properties and entrance into it, and returns null to drop the event when seq is empty or the
 * properties fail AppInfoCollector.isValid. buildEventJson then turns the stored record for that
 * seq into event properties, and sendEvent tracks them. Companion.getInstance creates a single
 * shared instance on first use.
 */
package app.ads3;

import ads.combo.StringAppender;

import analytics.Analytics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import cyrelio.CyreLioImpl;

import java.util.LinkedHashMap;
import java.util.Map;

import common.Logger;

import model.AdRecord;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.json.JSONObject;

import app.util2.AppInfoCollector;


public final class AdEventReporter {
    /**
     * Keyed by seq. LinkedHashMap keeps insertion order, so the first key is the oldest record,
     * and eviction in getOrCreateAd relies on that.
     */
    public Map<String, AdRecord> ads = new LinkedHashMap<>();
    public final int maxAds = 10;

    @SuppressLint("StaticFieldLeak")
    public static volatile AdEventReporter instance;

    public static final Companion companion = new Companion(null);

    /**
     * Logs the arguments at level 3 and stores value, currency and precision on the record. It
     * then sends #ad_paid with the record's base fields plus the mediation and revenue fields. For
     * each of those fields, a key present in properties takes the place of the stored value.
     */
    public void reportPaid(String id,
                           int type,
                           int platform,
                           String location,
                           String seq,
                           String value,
                           String currency,
                           String precision,
                           Map<String, Object> properties,
                           String entrance) {
        try {
            Object[] logArgs = new Object[1];
            StringBuilder message = new StringBuilder();
            message.append("id: ");
            message.append(id);
            message.append(",\n        type: ");
            message.append(type);
            message.append(",\n        platform: ");
            message.append(platform);
            message.append(",\n        location: ");
            message.append((Object) location);
            message.append(",\n        seq: ");
            StringAppender.appendAll(message, seq, ",\n        value: ", value, ",\n        currency: ");
            StringAppender.appendAll(message, currency, ",\n        precision: ", precision, ",\n        entrance: ");
            message.append((Object) entrance);
            message.append('?');

            logArgs[0] = message.toString();

            Logger.log(3, "reportPaid", logArgs);
            AdRecord ad = getOrCreateAd(id, type, platform, location, seq, properties, entrance);
            if (ad == null) {
                return;
            }
            if (ad != null) {
                ad.value = value;
                ad.currency = currency;
                ad.precision = precision;
            }

            // Built after the record is updated, so it already carries this call's id, location,
            // entrance and properties map.
            JSONObject eventJson = buildEventJson(seq);
            // Values passed in the properties override the stored ones
            eventJson.put("#ad_mediation_code", (properties == null || !properties.containsKey("#ad_mediation_code")) ? Integer.valueOf(ad.mediationCode) : properties.get("#ad_mediation_code"));
            eventJson.put("#ad_mediation_id", (properties == null || !properties.containsKey("#ad_mediation_id")) ? ad.mediationId : properties.get("#ad_mediation_id"));
            eventJson.put("#ad_value", (properties == null || !properties.containsKey("#ad_value")) ? ad.value : properties.get("#ad_value"));
            eventJson.put("#ad_currency", (properties == null || !properties.containsKey("#ad_currency")) ? ad.currency : properties.get("#ad_currency"));
            eventJson.put("#ad_precision", (properties == null || !properties.containsKey("#ad_precision")) ? ad.precision : properties.get("#ad_precision"));
            eventJson.put("#ad_country_code", (properties == null || !properties.containsKey("#ad_country_code")) ? ad.countryCode : properties.get("#ad_country_code"));
            sendEvent("#ad_paid", eventJson);
        } catch (Throwable thrown) {
            // rethrow throws the original throwable unchanged, so a checked JSONException reaches
            // the caller unwrapped. The throw keyword is only there for the compiler, because
            // rethrow never returns.
            throw rethrow(thrown);
        }
    }

    /**
     * Adds the conversion source only to the sent event. Nothing extra is stored on the record.
     */
    public void reportConversion(
            String id,
            int type,
            int platform,
            String location,
            String seq,
            String conversionSource,
            Map<String, Object> properties,
            String entrance) {
        try {
            AdRecord ad = getOrCreateAd(id, type, platform, location, seq, properties, entrance);
            if (ad == null) {
                return;
            }
            JSONObject eventJson = buildEventJson(seq);
            eventJson.put("#ad_conversion_source", conversionSource);
            sendEvent("#ad_conversion", eventJson);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * This is the sink for all six report methods, and every event is passed to trackEvent with
     * true as its second argument.
     */
    public final void sendEvent(String eventName, JSONObject properties) {
        Analytics analyticsCompanion = Analytics.INSTANCE;
        CyreLioImpl.get().trackEvent(eventName, true, properties);
    }

    /**
     * Returns an empty object when seq has no record. Otherwise it writes the base fields first
     * and then copies the record's properties on top, so a property key such as #ad_location
     * replaces the base value.
     */
    public final JSONObject buildEventJson(String seq) {
        try {
            JSONObject json = new JSONObject();
            AdRecord ad = this.ads.get(seq);
            if (ad != null) {
                json.put("#ad_id", ad.id);
                json.put("#ad_type_code", ad.typeCode);
                json.put("#ad_platform_code", ad.platformCode);
                json.put("#ad_entrance", ad.entrance);
                json.put("#ad_location", ad.location);
                json.put("#ad_seq", seq);
                Map<String, Object> adProperties = ad.properties;
                if (adProperties != null) {
                    for (Map.Entry<String, Object> entry : adProperties.entrySet()) {
                        json.put(entry.getKey(), entry.getValue());
                    }
                }
            }

            return json;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Stamps showTime with elapsedRealtime. That clock is monotonic, counts deep sleep and ignores
     * wall-clock changes, so its difference from clickTime stays meaningful.
     */
    public void reportShow(
            String id,
            int type,
            int platform,
            String location,
            String seq,
            Map<String, Object> properties,
            String entrance) {
        AdRecord ad = getOrCreateAd(id, type, platform, location, seq, properties, entrance);
        if (ad == null) {
            return;
        }
        if (ad != null) {
            ad.showTime = SystemClock.elapsedRealtime();
        }

        sendEvent("#ad_show", buildEventJson(seq));
    }

    /**
     * Stamps clickTime on the same elapsedRealtime clock as showTime.
     */
    public void reportClick(
            String id,
            int type,
            int platform,
            String location,
            String seq,
            Map<String, Object> properties,
            String entrance) {
        AdRecord ad = getOrCreateAd(id, type, platform, location, seq, properties, entrance);
        if (ad == null) {
            return;
        }
        if (ad != null) {
            ad.clickTime = SystemClock.elapsedRealtime();
        }
        sendEvent("#ad_click", buildEventJson(seq));
    }

    /**
     * Only creates or refreshes the record and sends #ad_to_show. No timestamp is stored.
     */
    public void reportToShow(
            String id,
            int type,
            int platform,
            String location,
            String seq,
            Map<String, Object> properties,
            String entrance) {
        AdRecord ad = getOrCreateAd(id, type, platform, location, seq, properties, entrance);
        if (ad == null) {
            return;
        }
        sendEvent("#ad_to_show", buildEventJson(seq));
    }

    /**
     * Like reportToShow, it stores no timestamp and sends #ad_close.
     */
    public void reportClose(
            String id,
            int type,
            int platform,
            String location,
            String seq,
            Map<String, Object> properties,
            String entrance) {
        AdRecord ad = getOrCreateAd(id, type, platform, location, seq, properties, entrance);
        if (ad == null) {
            return;
        }
        sendEvent("#ad_close", buildEventJson(seq));
    }

    /**
     * Returns the record for seq, creating it if absent. It returns null, and the caller sends
     * nothing, when seq is null or empty or when the properties fail validation.
     */
    public final AdRecord getOrCreateAd(
            String id,
            int type,
            int platform,
            String location,
            String seq,
            Map<String, Object> properties,
            String entrance) {
        try {
            try {
                // Throwing and catching here only prints a stack trace for a missing seq before
                // returning null.
                if (TextUtils.isEmpty(seq)) {
                    throw new Exception();
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            AppInfoCollector collector = AppInfoCollector.INSTANCE;
            // The properties are copied into a JSONObject only for the validity check. The record
            // keeps the original map.
            JSONObject propertiesJson = new JSONObject();
            if (properties != null) {
                for (Map.Entry<String, Object> entry : properties.entrySet()) {
                    propertiesJson.put(entry.getKey(), entry.getValue());
                }
            }
            if (!AppInfoCollector.isValid(propertiesJson)) {
                return null;
            }

            if (!this.ads.containsKey(seq)) {
                // Evict the oldest entry once the cache has grown past its limit
                if (this.ads.size() > this.maxAds && this.ads.keySet().iterator().hasNext()) {
                    // With maxAds at 10, a map of 10 entries grows to 11 without eviction. At 11
                    // entries the first key is removed before the insert, so the map holds at most
                    // 11 records.
                    this.ads.remove(CollectionsKt.first(this.ads.keySet()));
                }
                this.ads.put(seq,
                        new AdRecord());
            }

            AdRecord ad = this.ads.get(seq);
            if (ad != null) {
                // An empty id or location, or a type or platform of -1, keeps the stored value, so
                // later calls may leave them out. id and location must not be null.
                if (id.length() > 0) {
                    ad.id = id;
                }
                if (type != -1) {
                    ad.typeCode = type;
                }
                if (platform != -1) {
                    ad.platformCode = platform;
                }
                if (location.length() > 0) {
                    ad.location = location;
                }
                ad.seq = seq;
                // Unlike the fields above, properties are replaced on every call, and a null here
                // drops them from later events for this seq.
                ad.properties = properties;
                // A null entrance is stored as an empty string.
                if (entrance == null) {
                    entrance = "";
                }
                ad.entrance = entrance;
            }
            return this.ads.get(seq);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Uses double-checked locking. The volatile instance is read without a lock, and only when
         * it is null is it read again and created under the companion's monitor, so concurrent
         * first calls share one instance.
         */
        public static AdEventReporter getInstance(Companion companion, Context context, int i) {
            AdEventReporter result;

            result = instance;
            if (result == null) {
                synchronized (companion) {
                    result = instance;
                    if (result == null) {
                        result = new AdEventReporter();
                        instance = result;
                    }
                }
            }

            return result;
        }
    }
}
