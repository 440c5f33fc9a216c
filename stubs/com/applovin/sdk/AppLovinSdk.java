// Stand-in for AppLovin's SDK entry (MAX mediation is not rebuilt): initialization reports done at once.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    private static final AppLovinSdk instance = new AppLovinSdk();

    public static AppLovinSdk getInstance(Context context) {
        return instance;
    }

    public static AppLovinSdk getInstance(AppLovinSdkSettings settings, Context context) {
        return instance;
    }

    public void setPluginVersion(String version) {
    }

    public void initializeSdk(SdkInitializationListener listener) {
        if (listener != null) listener.onSdkInitialized(new AppLovinSdkConfiguration());
    }

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }
}
