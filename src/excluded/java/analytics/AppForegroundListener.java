/*
 * Reacts to the app returning to the foreground by finding a cached ad entry flagged as in
 * background, stamping its return time and clearing the flag. If that entry also has a click time
 * and a leave time earlier than the return, it sends an ad-return event through RoiAnalytics with
 * the click and return gaps. It reads and changes the adCache map of the RoiAnalytics it was built
 * with.
 */
package analytics;

import android.os.SystemClock;

import adnetwork.AdCacheEntry;
import common.LifecycleListener;
import common.Logger;
import collections.i_2;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppForegroundListener implements LifecycleListener {
    
    public final RoiAnalytics analytics;
    
    @Override
    public void onForeground() throws JSONException {
        RoiAnalytics roiAnalytics = this.analytics;
        Iterator<Map.Entry<String, AdCacheEntry>> iterator = roiAnalytics.adCache.entrySet().iterator();
        AdCacheEntry backgroundEntry = null;
        
        // Only the first flagged entry in the map's iteration order is handled here; any other
        // flagged entries keep their flag.
        while (iterator.hasNext()) {
            Map.Entry<String, AdCacheEntry> entry = iterator.next();
            AdCacheEntry value = entry.getValue();
            Boolean inBackground = value == null ? null : value.inBackground;
            i_2.c(inBackground);
            if (inBackground) {
                backgroundEntry = entry.getValue();
                break;
            }
        }
        
        if (backgroundEntry != null) {
            backgroundEntry.returnTime = SystemClock.elapsedRealtime();
            backgroundEntry.inBackground = false;
        }
        
        if (backgroundEntry != null && backgroundEntry.clickTime != 0L) {
            long leaveTime = backgroundEntry.leaveTime;
            // For example, startTime 1000, clickTime 4000, leaveTime 5000 and returnTime 9000 give
            // ad_click_gap 3000 and ad_return_gap 4000.
            if (leaveTime != 0L && backgroundEntry.returnTime > leaveTime) {
                JSONObject json = roiAnalytics.buildAdJson(backgroundEntry.adSeq);
                json.put("ad_click_gap", backgroundEntry.clickTime - backgroundEntry.startTime);
                json.put("ad_return_gap", backgroundEntry.returnTime - backgroundEntry.leaveTime);
                roiAnalytics.trackEvent("@.#ad_return_app", json);
            }
        }
        
        Logger.log(3, "AdReport", "onAppForegrounded");
    }
    
    @Override
    public void onBackground() {
        Logger.log(3, "AdReport", "onAppForegrounded");
    }
    
    public AppForegroundListener(RoiAnalytics analytics) {
        this.analytics = analytics;
    }
    
}
