package analytics.core;

import org.json.JSONObject;

public interface Tracker2 {

    public static final class TrackerDefaults {

        /**
         * With mask bit 2 set an empty object is sent in place of extraProperties, otherwise the
         * caller's extraProperties. t must be an EventSender.
         */
        public static void track(Tracker2 t, String name, JSONObject extraProperties, int mask, Object marker) {
            if ((mask & 2) != 0) {
                extraProperties = new JSONObject();
            }

            ((EventSender)t).trackEvent(name, "track", extraProperties);
        }
    }
}
