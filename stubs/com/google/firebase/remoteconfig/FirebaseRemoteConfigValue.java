// Stand-in for Firebase Remote Config's value: nothing was fetched, so the static default of each type.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigValue {
    public String asString() {
        return "";
    }

    public boolean asBoolean() {
        return false;
    }

    public long asLong() {
        return 0L;
    }

    public double asDouble() {
        return 0.0;
    }
}
