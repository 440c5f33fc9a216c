/*
 * Keeps per-ad records keyed by an ad sequence id and turns them into analytics events sent
 * through AnalyticsTracker. putAdCache creates or updates a record, buildAdJson reads it back as
 * JSON, and trackEvent copies that JSON into a map for the tracker; trackAdConversion runs them in
 * that order. Companion.getInstance creates one shared instance lazily. Its constructor may
 * register an AppForegroundListener, which later changes the same adCache.
 */
package analytics;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import adnetwork.AdCacheEntry;
import common.Logger;
import collections.e_2;
import collections.i_2;
import tracker.AnalyticsTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

import yc.n_2;

public final class RoiAnalytics {
    
    @SuppressLint("StaticFieldLeak")
    public static volatile RoiAnalytics instance;
    public Context context;
    
    public static final Companion COMPANION = new Companion(null);
    
    /**
     * Eviction compares size with a strict greater-than before inserting, so the map grows to 11
     * entries before any entry is dropped.
     */
    public final int maxCacheSize = 10;
    public Map<String, AdCacheEntry> adCache;
    
    private RoiAnalytics(Context context) {
        this.context = context;
        this.adCache = new LinkedHashMap();
        // Each process-name lookup falls back to the empty string on any exception; with a null
        // context the name stays null.
        String mainProcessName = null;
        Context context2 = this.context;
        if (context2 != null) {
            
            try {
                mainProcessName = context2.getApplicationContext().getApplicationInfo().processName;
                i_2.d(mainProcessName, "context.applicationConte\u2026plicationInfo.processName");
            } catch (Exception e) {
                Logger.error(e);
                mainProcessName = "";
            }
            
            
        }
        String thisProcessName = null;
        Context context3 = this.context;
        if (context3 != null) {
            try {
                thisProcessName = "";
                int myPid = android.os.Process.myPid();
                ActivityManager am = (ActivityManager) context3.getSystemService(Context.ACTIVITY_SERVICE);
                // Scans the running processes for this process's pid; when none matches, the name
                // stays the empty string set just above.
                for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                    if (info.pid == myPid && info.processName != null) {
                        thisProcessName = info.processName;
                    }
                }
                i_2.d(thisProcessName, "context.applicationConte\u2026plicationInfo.processName");
            } catch (Exception e) {
                Logger.error(e);
                thisProcessName = "";
            }
            
            
        }
        // The listener joins AnalyticsTracker.lifecycleListeners only when i_2.a accepts the two
        // process names and the tracker reports enabled; otherwise this instance gets no
        // foreground callbacks from here.
        if (i_2.a(mainProcessName, thisProcessName)) {
            AnalyticsTracker.Companion tracker = AnalyticsTracker.COMPANION;
            AppForegroundListener listener = new AppForegroundListener(this);
            if (tracker.isEnabled()) {
                ((ArrayList) AnalyticsTracker.lifecycleListeners).add(listener);
            }
        }
        
    }
    
    /**
     * Copies every top-level key of properties into a HashMap and passes it to the tracker under
     * the event name; a null key iterator sends an empty map. Any exception, checked or not, is
     * rethrown unchanged through sneakyThrow.
     */
    public final void trackEvent(String event, JSONObject properties) {
        try {
            AnalyticsTracker.Companion tracker = AnalyticsTracker.COMPANION;
            HashMap map = new HashMap();
            Iterator<String> keys = properties.keys();
            while (true) {
                boolean hasNext = keys != null && keys.hasNext();
                if (!hasNext) {
                    tracker.trackEvent(event, map);
                    return;
                }
                
                String key = (String) keys.next();
                map.put(key, properties.get(key));
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
    
    /**
     * Returns an empty JSON object when adSeq has no record. Extras are written after the fixed
     * fields, so an extra named ad_id or ad_type replaces the cached value.
     */
    public final JSONObject buildAdJson(String adSeq) {
        try {
            JSONObject json = new JSONObject();
            Logger.log(3, "mSequenessMap", adCache.size());
            AdCacheEntry cache;
            if ((cache = (AdCacheEntry) ((Map) adCache).get(adSeq)) != null) {
                json.put("ad_id", cache.adId);
                json.put("ad_type", cache.adType);
                json.put("ad_platform", cache.adPlatform);
                json.put("ad_entrance", cache.adEntrance);
                json.put("ad_location", cache.adLocation);
                json.put("ad_seq", adSeq);
                if (cache.extras != null) {
                    Iterator it = cache.extras.entrySet().iterator();
                    
                    while (it.hasNext()) {
                        Map.Entry element = (Map.Entry) it.next();
                        json.put((String) element.getKey(), (Object) element.getValue());
                    }
                }
            }
            return json;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
    
    /**
     * An empty or null adSeq prints a stack trace and returns null with the cache untouched. An
     * empty adId and a type or platform of -1 keep earlier values. Extras and adLocation are
     * always overwritten, even with null, and a null entrance is stored as the empty string.
     */
    public final AdCacheEntry putAdCache(final String adId, int adType, int adPlatform, String adLocation, final String adSeq, final Map<String, Object> extra, String entrance) {
        try {
            if (TextUtils.isEmpty((CharSequence) adSeq)) {
                throw new Exception();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        if (adCache.containsKey(adSeq) == false) {
            // The entry whose key n_2.S picks from the key set is dropped only when the map
            // already holds more than maxCacheSize entries.
            if (adCache.size() > maxCacheSize && ((Map) adCache).keySet().iterator().hasNext()) {
                ((Map) adCache).remove(n_2.S(((Map) adCache).keySet()));
            }
            ((Map) adCache).put(adSeq, new AdCacheEntry(null, 0, 0, null, null, null, null, 0, null, null, null, null, null, 0L, 0L, 0L, 0L, 0L, false, 524287));
        }
        AdCacheEntry entry;
        if ((entry = (AdCacheEntry) ((Map) adCache).get(adSeq)) != null) {
            if (adId.length() > 0) {
                entry.adId = adId;
            }
            if (adType != -1) {
                entry.adType = adType;
            }
            if (adPlatform != -1) {
                entry.adPlatform = adPlatform;
            }
            entry.adSeq = adSeq;
            entry.extras = extra;
            entry.adLocation = adLocation;
            if (entrance == null) {
                entrance = "";
            }
            entry.adEntrance = entrance;
        }
        
        return adCache.get(adSeq);
    }
    
    /**
     * Updates the record first so the event carries the latest fields, then adds
     * ad_conversion_source. When putAdCache rejects an empty or null adSeq, no record is found, so
     * the event carries only the conversion source.
     */
    public void trackAdConversion(final String adId, int adType, int adPlatform, String adLocation, final String adSeq, final String conversionSource, Map<String, Object> extra, String entrance) {
        try {
            putAdCache(adId, adType, adPlatform, adLocation, adSeq, extra, entrance);
            
            JSONObject adJson = this.buildAdJson(adSeq);
            adJson.put("ad_conversion_source", conversionSource);
            this.trackEvent("@.#ad_conversion", adJson);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
    
    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
    
    public static final class Companion {
        
        private Companion() {
        }
        
        public Companion(e_2 $constructor_marker) {
            this();
        }
        
        /**
         * Uses double-checked locking on the volatile instance: the first call decides the
         * context, and later calls return the same object. The context comes from
         * AnalyticsTracker.context when the tracker is enabled. When the tracker is disabled, or
         * enabled without a context (the IllegalStateException is caught and logged), the instance
         * gets a null context.
         */
        public static RoiAnalytics getInstance(Companion companion, Context context, int mask) {
            Context c = null;
            try {
                if (AnalyticsTracker.COMPANION.isEnabled()) {
                    c = AnalyticsTracker.context;
                    if (c == null) {
                        throw new IllegalStateException("Call ZalmeVioSDK.init first".toString());
                    }
                }
                
            } catch (Exception e) {
                Logger.error("ZalmevioAnalytics", e);
                c = null;
            }
            RoiAnalytics instance2;
            if ((instance2 = instance) == null) {
                synchronized (companion) {
                    if ((instance2 = instance) == null) {
                        instance2 = new RoiAnalytics(c);
                        instance = instance2;
                    }
                }
            }
            
            return instance2;
        }
    }
}
