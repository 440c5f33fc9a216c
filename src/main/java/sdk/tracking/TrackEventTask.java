/*
 * Builds and submits one tracked event when run. It validates the event unless flagged as
 * calibrated, calibrates its time, copies the shared event info, adds name, type, time and a
 * random tag, wraps it with the calibration flag and hands it to the session timer, then flushes.
 * Failures reach the callback as a code and message.
 */
package sdk.tracking;

import app.util2.JsonDates;

import java.security.SecureRandom;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import common.Logger;

import org.json.JSONObject;

import reporting.ErrorReporter;

public final class TrackEventTask implements Runnable {
	public final Function2<Object, Object, Object> callback;
	public final long eventTime;
	public final String eventType;
	public final String eventName;
	public final Analytics tracker;
	public final boolean timeCalibrated;
	public final JSONObject properties;

	public TrackEventTask(
		Analytics analytics,
		String eventName,
		long eventTime,
		String eventType,
		boolean timeCalibrated,
		JSONObject properties,
		Function2<Object, Object, Object> callback
	) {
		this.tracker = analytics;
		this.eventName = eventName;
		this.eventTime = eventTime;
		this.eventType = eventType;
		this.timeCalibrated = timeCalibrated;
		this.properties = properties;
		this.callback = callback;
	}

	public final void run() {
		Analytics analytics = this.tracker;
		String name = this.eventName;
		long time = this.eventTime;
		String type = this.eventType;
		boolean skipValidation = this.timeCalibrated;
		JSONObject eventProperties = this.properties;
		Function2<Object, Object, Object> resultCallback = this.callback;
		try {
			// A true timeCalibrated flag skips validation; a rejected event gets code 2012 and
			// nothing is built.
			if (skipValidation || analytics.isValidEvent(name, eventProperties)) {
				Pair<Long, Boolean> timeResult =
					analytics.calibrate(
						name,
						time
					);
				long calibratedTime = timeResult.getFirst();
				boolean isCalibrated = timeResult.getSecond();
				// Copied into a new JSONObject, so the fields added below stay out of the shared
				// info map.
				JSONObject eventInfo = new JSONObject(EventTracker.getInstance().getEventInfo());
				eventInfo.put("#event_time", calibratedTime);
				eventInfo.put("#event_name", name);
				eventInfo.put("#event_type", type);
				// A random long in decimal with its minus sign removed, so -42 becomes 42; the
				// same string is passed on as eventSyn.
				eventInfo.put(
					"#event_syn",
					String.valueOf(
						new SecureRandom().nextLong()
					).replace("-", "")
				);
				// For track events the properties sent are a new object started from session info,
				// filled by the tracker, then given the caller's properties through
				// JsonDates.convertInto.
				if (Intrinsics.areEqual(type, "track")) {
					JSONObject trackProperties = new JSONObject(EventTracker.getInstance().getSessionInfo());
					analytics.fillTrackData(name, trackProperties);
					JsonDates.convertInto(eventProperties, trackProperties, null);
					eventProperties = trackProperties;
				}
				eventInfo.put("properties", eventProperties);
				JSONObject wrapped = new JSONObject();
				wrapped.put("body", eventInfo);
				// This body plus time_calibrated layout is the one EventInfoFilter checks for.
				wrapped.put("time_calibrated", isCalibrated);
				SessionTimer sessionTimer = analytics.sessionTimer;
				if (sessionTimer != null) {
					String eventSyn = eventInfo
						.optString("#event_syn");
					sessionTimer.submitEvent(name, wrapped, eventSyn, resultCallback);
				}
				SessionTimer sessionTimer2 = analytics.sessionTimer;
				if (sessionTimer2 != null) {
					sessionTimer2.flush();
				}
			} else if (resultCallback != null) {
				resultCallback.invoke(2012, "event illegal");
			}
		} catch (Exception exception) {
			Logger.error(exception);
			// Any exception is logged, reported with code 2001 and the event name, and passed to
			// the callback with the same code.
			String message = "trackEvent&&" + name + "&& " + exception.getMessage();
			ErrorReporter.getInstance().report(2001,
				message,
				" throw exception when generate event info ",
				0);
			if (resultCallback != null) {
				resultCallback.invoke(2001, " throw exception when generate event info ");
			}
		}
	};
}
