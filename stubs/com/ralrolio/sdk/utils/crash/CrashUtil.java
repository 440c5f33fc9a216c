// Stand-in for the com.ralrolio.sdk crash recorder: the exception is written to logcat.
package com.ralrolio.sdk.utils.crash;

import android.util.Log;

public final class CrashUtil {
    private static final CrashUtil singleton = new CrashUtil();

    public static CrashUtil getSingleton() {
        return singleton;
    }

    public void saveException(Throwable throwable) {
        Log.e("Combo", "exception", throwable);
    }
}
