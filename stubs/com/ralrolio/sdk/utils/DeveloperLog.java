// Stand-in for the com.ralrolio.sdk developer log: writes to logcat.
package com.ralrolio.sdk.utils;

import android.util.Log;

public final class DeveloperLog {
    public static void LogE(String message) {
        Log.e("Combo", message);
    }
}
