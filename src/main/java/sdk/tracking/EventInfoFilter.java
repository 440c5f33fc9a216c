/*
 * Prepares a tracked event for sending: one method fills device identifiers from the shared event
 * info, the other moves the event time onto the synced network clock. Both accept either a wrapper
 * holding time_calibrated and body keys, editing the body in place, or a bare event. Both return
 * null when the event cannot be completed.
 */
package sdk.tracking;

import android.os.SystemClock;

import app.util2.NetworkTimeSync;

import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventInfoFilter {
	public static final EventInfoFilter INSTANCE = null;
	/**
	 * Built by the factory on first access, under synchronization.
	 */
	public static final kotlin.Lazy<EventInfoFilter> lazyInstance = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, EventInfoFilterFactory.INSTANCE);

	public EventInfoFilter() {
	}

	public EventInfoFilter(kotlin.jvm.internal.DefaultConstructorMarker marker) {
	}


	public final JSONObject fillDeviceIds(JSONObject event) {
		JSONObject eventInfo;
		try {
			// Missing or empty stored values become empty strings, so the later length checks
			// never see null.
			String androidId = (String) ((LinkedHashMap) EventTracker.getInstance().getEventInfo()).get("#android_id");
			if (androidId == null || !(androidId.length() > 0)) {
				androidId = "";
			}
			String dtId = (String) ((LinkedHashMap) EventTracker.getInstance().getEventInfo()).get("#dt_id");
			if (dtId == null || !(dtId.length() > 0)) {
				dtId = "";
			}
			String gaid = (String) ((LinkedHashMap) EventTracker.getInstance().getEventInfo()).get("#gaid");
			if (gaid == null || !(gaid.length() > 0)) {
				gaid = "";
			}
			// Gives up when the stored dt_id is empty, or when the stored Android ID and GAID are
			// both empty.
			if ((androidId.length() == 0) && (gaid.length() == 0) || (dtId.length() == 0)) {
				return null;
			}
			if (hasCalibratedBody(event)) {
				eventInfo = event.optJSONObject("body");
			} else {
				eventInfo = event;
			}
			if (eventInfo != null) {
				if (eventInfo.optString("#dt_id").length() == 0) {
					eventInfo.put("#dt_id", dtId);
				}
				if (eventInfo.optString("#gaid").length() == 0 && gaid.length() > 0) {
					eventInfo.put("#gaid", gaid);
				}
				// The Android ID is only filled in when the event carries no GAID
				if (eventInfo.optString("#android_id").length() == 0
					&& eventInfo.optString("#gaid").length() == 0) {
					eventInfo.put("#android_id", androidId);
				}
				// Returns the whole event only if it now has a dt_id and either an Android ID or a
				// GAID; a body with a GAID but no Android ID still passes.
				if (eventInfo.optString("#dt_id").length() > 0) {
					String eventAndroidId = eventInfo.optString(
						"#android_id"
					);
					if (!(eventAndroidId.length() > 0)) {
						if (eventInfo.optString("#gaid")
							.length() > 0) {
							return event;
						}
						return null;
					}
					return event;
				}
			}
		} catch (JSONException e) {
			return null;
		}
		// Also reached when the wrapper carries no body object.
		return null;
	}

	public final JSONObject calibrateEventTime(JSONObject event) {
		JSONObject body;
		try {
			if (!hasCalibratedBody(event)) {
				return event;
			}
			body = event.optJSONObject("body");
			if (body != null) {
				long eventTime = body.optLong(
					"#event_time", SystemClock.elapsedRealtime()
				);
				// Already calibrated wrappers keep their time and are unwrapped to the body.
				if (event.optBoolean("time_calibrated")) {
					body.put("#event_time", eventTime);
					return body;
				}
				long latestNetTime = NetworkTimeSync.getInstance().latestNetTime;
				long gapTime = NetworkTimeSync.getInstance().gapTime;
				// A zero in either value means no calibration, so the method returns null; time
				// 5000, gap 1000 and net time 900000 give 904000.
				if (latestNetTime != 0 && gapTime != 0) {
					// Move the elapsed-realtime stamp onto the synced network clock
					body.put("#event_time",
						(eventTime - gapTime) + latestNetTime);
					return body;
				}
			}
		} catch (JSONException e) {
		}
		return null;
	}

	public final boolean hasCalibratedBody(JSONObject event) {
		return event.has("time_calibrated") && event.has("body");
	}
}
