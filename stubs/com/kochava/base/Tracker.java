// Stand-in for the Kochava attribution tracker: configuration is kept, nothing is sent; the device id
// is made once per process.
package com.kochava.base;

import android.content.Context;
import java.util.UUID;

public final class Tracker {
    private static Configuration configuration;
    private static String deviceId;

    public static synchronized void configure(Configuration config) {
        configuration = config;
    }

    public static synchronized String getDeviceId() {
        if (configuration == null) return "";
        if (deviceId == null) deviceId = "KA" + UUID.randomUUID().toString().replace("-", "");
        return deviceId;
    }

    public static final class Configuration {
        String appGuid;

        public Configuration(Context context) {
        }

        public Configuration setAppGuid(String appGuid) {
            this.appGuid = appGuid;
            return this;
        }
    }
}
