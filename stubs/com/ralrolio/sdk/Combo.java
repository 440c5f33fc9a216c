// Stand-in for the com.ralrolio.sdk ad-mediation entry (the SDK is not rebuilt): init reports success,
// its ad units then answer "no fill".
package com.ralrolio.sdk;

import android.app.Activity;

public final class Combo {
    public enum AD_TYPE { INTERSTITIAL, REWARDED_VIDEO, BANNER, NATIVE }

    public static void init(InitConfiguration configuration, InitCallback callback) {
        if (callback != null) callback.onSuccess();
    }

    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }
}
