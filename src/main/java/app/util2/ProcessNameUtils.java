/*
 * Finds the current process name and caches it. Callers use it to tell whether they run in the
 * app's main process. The lookup tries three sources in order and stops at the first one that
 * gives a non-empty name.
 */
package app.util2;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.List;

public class ProcessNameUtils {

    /**
     * This field caches the name. A null or empty value makes the next call run the full lookup
     * again.
     */
    public static String processName;

    /**
     * get the process name
     *
     * @param context Context
     * @return
     */
    public static String getProcessName(final Context context) {
        if (!TextUtils.isEmpty(ProcessNameUtils.processName)) {
            return ProcessNameUtils.processName;
        }
        // Application.getProcessName is available from API 28.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ProcessNameUtils.processName = Application.getProcessName();
        } else {
            ProcessNameUtils.processName = null;
        }
        if (!TextUtils.isEmpty(ProcessNameUtils.processName)) {
            return ProcessNameUtils.processName;
        }
        String threadProcessName = null;
        try {
            // Passing false loads ActivityThread without running its static initializers.
            // currentProcessName is then called reflectively with no instance.
            final Class<?> activityThread = Class.forName("android.app.ActivityThread",
                    false, Application.class.getClassLoader());
            final Method method = activityThread.getDeclaredMethod("currentProcessName");
            method.setAccessible(true);
            final Object ret = method.invoke(null);
            if (ret instanceof String) {
                threadProcessName = (String) ret;
            }
        } catch (final Throwable ignored) {
            ignored.printStackTrace();
        }
        // The cache is overwritten even when this source gave nothing.
        ProcessNameUtils.processName = threadProcessName;
        if (!TextUtils.isEmpty(threadProcessName)) {
            return ProcessNameUtils.processName;
        }
        // As a last resort the method scans the running app processes for this pid. A null
        // context, manager or process list leaves the result null.
        String result = null;
        if (context != null) {
            final int pid = android.os.Process.myPid();
            final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager != null) {
                final List<ActivityManager.RunningAppProcessInfo> processList =
                        activityManager.getRunningAppProcesses();
                if (processList != null) {
                    for (final ActivityManager.RunningAppProcessInfo process : processList) {
                        if (process.pid == pid) {
                            result = process.processName;
                            break;
                        }
                    }
                }
            }
        }
        ProcessNameUtils.processName = result;
        return result;
    }

    /**
     * if is the main process
     *
     * @param context Context
     * @return
     */
    public static boolean isMainProcess(final Context context) {
        final String processName = getProcessName(context);
        // The main process is the one whose name equals the package name, so a null name gives
        // false. context must not be null, because getPackageName is called on it.
        return context.getPackageName().equals(processName);
    }
}
