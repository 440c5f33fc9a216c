// Stand-in for Firebase Analytics: events are accepted and dropped (nothing is sent).
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import com.google.android.gms.tasks.Task;
import java.util.UUID;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    /**
     * This id is new in each process, unlike Firebase's, which stays the same until the app's data
     * is cleared.
     */
    private final String appInstanceId = UUID.randomUUID().toString().replace("-", "");

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public void logEvent(String name, Bundle params) {
    }

    public Task<String> getAppInstanceId() {
        return new Task<>(appInstanceId);
    }
}
