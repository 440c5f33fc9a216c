/*
 * Public entry point: init hands the context to the default SdkCore, and getSDKVersion returns a
 * fixed version string.
 */
package com.selmenia.sdk;

import android.content.Context;

import com.selmenia.sdk.core.SdkCore;

public final class LovinJoyAds {

    public static void init(Context context) {
        SdkCore.getDefault().init(context);
    }

    public static String getSDKVersion() {
        return "1.0.1";
    }

}
