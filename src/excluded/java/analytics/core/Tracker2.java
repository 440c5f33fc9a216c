package analytics.core;

import org.json.JSONObject;

public interface Tracker2 {

    public static final class TrackerDefaults {

        /**
         * The caller's extraProperties is replaced: with mask bit 2 set an empty object is sent,
         * otherwise null. t must be an EventSender.
         */
        public static void track(Tracker2 t, String name, JSONObject extraProperties, int mask, Object marker) {
            if ((mask & 2) != 0) {
                extraProperties = new JSONObject();
            } else {
                extraProperties = null;
            }

            ((EventSender)t).trackEvent(name, "track", extraProperties);
        }
    }
}
