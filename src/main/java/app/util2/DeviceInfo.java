/*
 * Reports the free and total amounts of device storage and RAM as rounded gigabyte strings. It
 * finds a storage volume by calling StorageManager through reflection. It also keeps static
 * frame-timing fields that the Choreographer callbacks read and write. getStorageInfo caches the
 * volume path it finds in dataPath, and later calls reuse that path. Every failure gives "0"
 * rather than an exception.
 */
package app.util2;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.text.TextUtils;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Method;

public class DeviceInfo {

    /**
     * FrameTimeRecorder writes this value and FrameRateMonitor reads it to measure the gap between
     * two frames.
     */
    public static long lastFrameTimeNanos;//上一帧时间
    /**
     * FrameRateMonitor writes this field on the frame thread. It is volatile so that other threads
     * see the latest value.
     */
    public static volatile int fps;
    /**
     * This cache is filled on the first call that finds a path. Once it is set, later calls skip
     * findStoragePath whatever isExternal they pass.
     */
    public static String dataPath;

    /**
     * 保留一位小数
     */
    public static double roundToTenth(double value) {
        // Math.round returns a long, and dividing it by 10.0 turns it back into a double. For
        // example, 3.14159 becomes 31.4159, which rounds to 31 and gives 3.1.
        return Math.round(value * 10) / 10.0;
    }

    /**
     * 获取存储空间，格式为 可用/总量（GB）
     */
    public static String getStorageInfo(Context context, boolean isExternal) {
        try {
            if (TextUtils.isEmpty(dataPath)) {
                dataPath = findStoragePath(context, isExternal);
            }
            // No volume matched, or the lookup failed.
            if (TextUtils.isEmpty(dataPath)) {
                return "0";
            }
            File path = new File(dataPath);
            if (!path.exists()) {
                return "0";
            }
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSizeLong();
            long totalBlocks = stat.getBlockCountLong();
            long availableBlocks = stat.getAvailableBlocksLong();
            // Both factors are long, so the byte count does not overflow int. For example, 4096 ×
            // 1,000,000 blocks is 4,096,000,000 bytes, which is about 3.81 GB and shows as 3.8.
            long availableBytes = blockSize * availableBlocks;
            double totalGB = totalBlocks * blockSize / 1024.0 / 1024.0 / 1024.0;
            double availableGB = availableBytes / 1024.0 / 1024.0 / 1024.0;
            // Adding a double to a string uses Double.toString, so whole numbers keep their ".0",
            // as in "3.8/64.0".
            return roundToTenth(availableGB) + "/" + roundToTenth(totalGB);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0";
    }

    /**
     * 获取手机内存，格式为 可用/总量（GB）
     */
    public static String getMemoryInfo(Context context) {
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            long totalRAM = memoryInfo.totalMem;
            long availableRAM = memoryInfo.availMem;
            double totalGB = totalRAM / 1024.0 / 1024.0 / 1024.0;
            double availableGB = availableRAM / 1024.0 / 1024.0 / 1024.0;
            // The result has the same available/total order as getStorageInfo and is built with
            // String.format. Any exception, such as a null context, gives "0".
            return String.format("%s/%s", roundToTenth(availableGB), roundToTenth(totalGB));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0";
    }

    /**
     * 查找可移除（或不可移除）存储卷的路径
     */
    public static String findStoragePath(Context context, boolean isExternal) {
        StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        try {
            // StorageVolume and getVolumeList are reached through reflection, and the calls return
            // Objects that are cast below.
            Class<?> storageVolumeClazz = Class.forName("android.os.storage.StorageVolume");
            Method getVolumeList = storageManager.getClass().getMethod("getVolumeList");
            Method getPath;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                getPath = storageVolumeClazz.getMethod("getPath");
            } else {
                getPath = storageVolumeClazz.getMethod("getDirectory");
            }
            Method isRemovable = storageVolumeClazz.getMethod("isRemovable");
            Object result = getVolumeList.invoke(storageManager);
            final int length = Array.getLength(result);
            String path;
            for (int i = 0; i < length; i++) {
                Object storageVolumeElement = Array.get(result, i);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    path = (String) getPath.invoke(storageVolumeElement);
                } else {
                    path = ((File) getPath.invoke(storageVolumeElement)).getAbsolutePath();
                }
                boolean removable = (Boolean) isRemovable.invoke(storageVolumeElement);
                // The first volume whose removable flag equals isExternal wins, so
                // isExternal=false usually picks the built-in storage.
                if (isExternal == removable) {
                    return path;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The method returns null when no volume matches or when any reflective step throws.
        return null;
    }

}
