/*
 * Logs the app's analytics events to Firebase Analytics. Every named helper and alias ends in
 * logEvent, which copies a parameter map into a Bundle and hands it to the current
 * firebaseAnalytics. The JSON entry points first turn their object into a map. The shared params
 * map is not read here; callers pass it to one of these methods themselves.
 */
package analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import org.json.JSONObject

/**
 * The app's event logger: every event is logged to Firebase Analytics, which MainApp hands over in
 * [firebaseAnalytics]. Before that is set, events are dropped.
 */
object Analytics {

    /**
     * Assigned from outside; logEvent reads it on each call, so events logged before it is set are
     * lost rather than queued.
     */
    @JvmStatic
    var firebaseAnalytics: FirebaseAnalytics? = null

    /** A shared map: callers fill it, log an event with it and clear it right away. */
    @JvmField
    val params: HashMap<String, Any?> = HashMap()

    /**
     * Returns the object itself, so Java callers can write Analytics.getInstance().
     */
    @JvmStatic
    val instance: Analytics
        get() = this

    /**
     * Builds the Bundle by value type: mapOf("granted" to true, "ratio" to 0.5f, "n" to 3) gives
     * int granted=1, double ratio=0.5 and int n=3.
     */
    @JvmStatic
    @JvmOverloads
    fun logEvent(name: String, params: Map<String, Any?>? = null) {
        val bundle = Bundle()
        params?.forEach { (key, value) ->
            when (value) {
                // A null value leaves its key out of the Bundle instead of storing a null.
                null -> {}
                is Int -> bundle.putInt(key, value)
                is Long -> bundle.putLong(key, value)
                is Double -> bundle.putDouble(key, value)
                is Float -> bundle.putDouble(key, value.toDouble())
                is Boolean -> bundle.putInt(key, if (value) 1 else 0)
                else -> bundle.putString(key, value.toString())
            }
        }
        firebaseAnalytics?.logEvent(name, bundle)
    }

    @JvmStatic
    fun logEventWithParams(name: String, params: JSONObject?) {
        val map = HashMap<String, Any?>()
        // Each top-level key is copied with opt; nested objects or arrays reach the else branch
        // and are sent as their JSON text.
        params?.keys()?.forEach { map[it] = params.opt(it) }
        logEvent(name, map)
    }

    /**
     * log, track, report and sendEvent add nothing of their own; they forward unchanged.
     */
    @JvmStatic
    @JvmOverloads
    fun log(name: String, params: JSONObject? = null) = logEventWithParams(name, params)

    @JvmStatic
    @JvmOverloads
    fun track(name: String, params: Map<String, Any?>? = null) = logEvent(name, params)

    @JvmStatic
    @JvmOverloads
    fun report(name: String, params: Map<String, Any?>? = null) = logEvent(name, params)

    @JvmStatic
    fun sendEvent(name: String, params: Map<String, Any?>?) = logEvent(name, params)

    /** A kill of [count] apps started from [from]; [immediate] is 1 for a kill now, 0 for a later one. */
    @JvmStatic
    fun reportKillApps(count: Int, from: String?, immediate: Int) =
        logEvent("kill_apps", mapOf("count" to count, "from" to from, "immediate" to immediate))

    @JvmStatic
    fun reportKillNow() = logEvent("kill_now")

    @JvmStatic
    fun onKillRequested() = logEvent("kill_one")

    /**
     * from is a non-null String here, unlike reportKillApps, whose from may be null and is then
     * dropped.
     */
    @JvmStatic
    fun reportForceStop(source: Int, from: String, whitelisted: Int) =
        logEvent("force_stop_click", mapOf("source" to source, "from" to from, "whitelisted" to whitelisted))

    @JvmStatic
    fun reportPermissionRequest(type: String) = logEvent("permission_request", mapOf("type" to type))

    @JvmStatic
    fun reportPermissionDenied(type: String) = logEvent("permission_denied", mapOf("type" to type))

    @JvmStatic
    fun reportNoPermission(type: String) = logEvent("permission_missing", mapOf("type" to type))

    /**
     * Same event names as reportPermissionRequest and reportNoPermission.
     */
    @JvmStatic
    fun logPermissionRequest(type: String) = reportPermissionRequest(type)

    @JvmStatic
    fun logPermissionMissing(type: String) = reportNoPermission(type)

    /**
     * granted and enabled arrive in the Bundle as int 1 or 0.
     */
    @JvmStatic
    fun logPermissionResult(granted: Boolean, type: String) =
        logEvent("permission_result", mapOf("type" to type, "granted" to granted))

    @JvmStatic
    fun logStatus(enabled: Boolean, type: String) =
        logEvent("permission_status", mapOf("type" to type, "enabled" to enabled))

    @JvmStatic
    fun logOverlayShown() = logEvent("killing_overlay_show")

    @JvmStatic
    fun logSource(from: String) = logEvent("page_open", mapOf("from" to from))

    @JvmStatic
    fun reportJunkCleanOpen(from: String) = logEvent("clean_page_open", mapOf("from" to from))

    @JvmStatic
    fun reportScanResultBack(from: String) = logEvent("scan_result_back", mapOf("from" to from))

    @JvmStatic
    fun reportBoostResult() = logEvent("quickkill_result_show")

    @JvmStatic
    fun recordOptimization() = logEvent("batterysaver_optimized")
}
