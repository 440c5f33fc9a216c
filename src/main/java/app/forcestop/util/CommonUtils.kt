/*
 * Gathers device readings for display (battery level and temperature, CPU temperature, memory,
 * storage, CPU and screen details, running apps) and turns raw byte counts and ratios into short
 * text. Byte counts go through formatBytes or splitSize. Ratios go through safeDivide and
 * multiply, which work in BigDecimal. cpuTemperature reads thermal zones through SysFileReader and
 * falls back to getBatteryInfo when no zone gives a value. isRemindDue parses text in the same
 * "yyyy-MM-dd HH:mm:ss" pattern that saveLastRemindTime stores, so the two patterns must stay
 * identical.
 */
package app.forcestop.util

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Point
import android.os.BatteryManager
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.text.TextUtils
import android.text.format.Formatter
import android.view.WindowManager
import androidx.core.content.ContextCompat
import app.forcestop.MainApp
import app.forcestop.consent.ConsentManager
import app.forcestop.prefs.AppPrefs
import app.forcestop.prefs.PrefsUtils
import app.forcestop.scan.AppScanTask
import app.forcestop.ui.AppInfoWrapper
import com.cookiedevs.killapps.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.get
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.regex.Pattern

object CommonUtils {
    /**
     * Binary thresholds kept as Int: 1024*1024*1024 is 1,073,741,824, which still fits in Int, and
     * comparing a Long against them widens them to Long.
     */
    private const val GB = 1024 * 1024 * 1024
    private const val MB = 1024 * 1024
    private const val KB = 1024

    /**
     * Scales by the display density factor, e.g. 16 dp at density 2.75 gives 44 px.
     */
    fun dpToPx(context: Context, dp: Float): Float {
        val m = context.resources.displayMetrics
        return dp * m.density
    }

    /**
     * Picks the largest unit the value reaches and keeps one decimal below 100 units, none above;
     * e.g. 1,572,864 bytes gives "1.5 MB" and 157,286,400 bytes gives "150 MB". String.format uses
     * the default locale, so the decimal separator may be a comma.
     */
    fun formatBytes(bytes: Long): String {
        return when {
            bytes >= GB -> String.format("%.1f GB", bytes / GB.toFloat())
            bytes >= MB -> {
                val mb = bytes / MB.toFloat()
                if (mb > 100) String.format("%.0f MB", mb) else String.format("%.1f MB", mb)
            }
            bytes > KB -> {
                val kb = bytes / KB.toFloat()
                if (kb > 100) String.format("%.0f KB", kb) else String.format("%.1f KB", kb)
            }
            else -> String.format("%d B", bytes)
        }
    }

    /**
     * Same rounding as formatBytes, but returns the number and the unit as separate entries, e.g.
     * ["1.5", "GB"]; both entries are filled on every branch.
     */
    fun splitSize(bytes: Long): Array<String?> {
        val results = arrayOfNulls<String>(2)
        when {
            bytes >= GB -> {
                var temp = String.format("%.1f GB", bytes / GB.toFloat())
                // Cutting the last three characters removes the space and the two-letter unit, so
                // "1.5 GB" becomes "1.5".
                temp = temp.substring(0, temp.length - 3)
                results[0] = temp
                results[1] = "GB"
            }
            bytes >= MB -> {
                val mb = bytes / MB.toFloat()
                var temp = if (mb > 100) String.format("%.0f MB", mb) else String.format("%.1f MB", mb)
                temp = temp.substring(0, temp.length - 3)
                results[0] = temp
                results[1] = "MB"
            }
            bytes > KB -> {
                val kb = bytes / KB.toFloat()
                var temp = if (kb > 100) String.format("%.0f KB", kb) else String.format("%.1f KB", kb)
                temp = temp.substring(0, temp.length - 3)
                results[0] = temp
                results[1] = "KB"
            }
            else -> {
                var temp = String.format("%d B", bytes)
                // Only two characters are cut here because the unit "B" is one letter.
                temp = temp.substring(0, temp.length - 2)
                results[0] = temp
                results[1] = "B"
            }
        }
        return results
    }


    /**
     * Returns [percent as Int, temperature as Float], or [35, 35f] when the battery intent is
     * unavailable or reading it throws.
     */
    fun getBatteryInfo(context: Context): Array<Any> {
        val intent: Intent?
        try {
            val filter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
            // Passing a null receiver returns the current sticky battery broadcast without
            // registering anything.
            intent = context.registerReceiver(null, filter)
            if (intent != null) {
                val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
                val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
                val temp = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1)
                val rate: Double
                // Rounds the ratio to two places, e.g. level 57 of scale 100 gives 0.57, which
                // multiply turns into 57.0 and then 57.
                rate = if (level == -1 || scale == -1) -1.0 else safeDivide(level.toDouble(), scale.toDouble(), 2)
                val percentage = multiply(rate, 100.0)
                // EXTRA_TEMPERATURE is in tenths of a degree Celsius, and Int division keeps whole
                // degrees, so 312 becomes 31.0.
                val temperature = (temp / 10).toFloat()
                return arrayOf(percentage.toInt(), temperature)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return arrayOf(35, 35f)
    }

    val cpuTemperatureText: String
        get() = cpuTemperature.toString()


    /**
     * Uses the first thermal zone whose type SysFileReader accepts and reads its temp as whole
     * degrees. Otherwise it takes the battery temperature, and any failure along the way gives
     * 35f.
     */
    val cpuTemperature: Float
        get() {
            val file = File("/sys/class/thermal/")

            var temp: String? = null
            var value: Any? = null

            if (file.exists()) {
                val fs = file.listFiles()
                if (fs != null) {
                    val zones = ArrayList<File>()
                    for (f in fs) {
                        if (f.name.startsWith("thermal_zone")) {
                            zones.add(f)
                        }
                    }

                    // readSysFile returns non-null for a type file only when its line contains
                    // both "usr" and "cpu", so this selects the first such zone in listing order.
                    val find = zones.firstOrNull { f -> SysFileReader.readSysFile(f.absolutePath + "/type") != null }
                    if (find != null) {
                        temp = SysFileReader.readSysFile(find.absolutePath + "/temp")
                        value = temp
                    }
                }
            }

            // if this device has no temperature info, use battery temperature
            var resultTemp: Float
            try {
                // An empty or null zone reading switches to the battery value; a null
                // MainApp.instance throws here and ends in the 35f fallback.
                if (TextUtils.isEmpty(temp)) {
                    val context = MainApp.instance
                    val result = getBatteryInfo(context!!)
                    value = result[1] as Float
                }
                // a thermal zone reading is a text value, the battery one is already a float
                resultTemp = if (value is String) value.toFloat() else value as Float
            } catch (e: Exception) {
                resultTemp = 35f
            }
            return resultTemp
        }

    /**
     * Used bytes are total minus available from ActivityManager.MemoryInfo. Returns null when no
     * ActivityManager is available, and throws if MainApp.instance is null.
     */
    fun getUsedMemory(): Long? {
        val context = MainApp.instance
        val activityManager =
            ContextCompat.getSystemService(context!!, ActivityManager::class.java) ?: return null
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        return memoryInfo.totalMem - memoryInfo.availMem
    }
    /**
     * Returns false only when fewer hours than the remote value cpu_and_battery_remind_interval
     * have passed since the given timestamp text. Null or unparsable text leaves the result true.
     */
    @SuppressLint("SimpleDateFormat")
    fun isRemindDue(prefKey: String?): Boolean {
        var result = true
        try {
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val old = simpleDateFormat.parse(prefKey) as Date
            val secsDelta = (System.currentTimeMillis() - old.time) / 1000
            // Dividing seconds by 60 twice gives whole hours, e.g. 9000 seconds gives 2.
            val minsDelta = secsDelta / 60 / 60
            val remote = ConsentManager
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            if (minsDelta < remoteConfig["cpu_and_battery_remind_interval"].asDouble().toInt()) {
                result = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    fun getOrientation(context: Context): Int {
        return context.resources.configuration.orientation
    }

    /**
     * Rounds total memory up to whole GiB, so 3.6 GiB shows as "4" followed by the memory_gb
     * string.
     */
    fun getTotalMemoryText(context: Context): String {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        val gbMem = memoryInfo.totalMem / 1073741824.0
        return (Math.ceil(gbMem).toInt().toString()
                + context.resources.getString(R.string.memory_gb))
    }

    fun getCpuText(context: Context): String {
        val hardware = Build.HARDWARE
        val dir = File("/sys/devices/system/cpu/")
        // Pattern.matches needs the whole name to match, so entries like cpufreq or cpuidle are
        // not counted; a null listing counts as 1.
        val files = dir.listFiles { pathname -> Pattern.matches("cpu[0-9]+", pathname.name) }
        return context.resources
            .getString(R.string.scan_main_cpu_value, hardware, (files?.size ?: 1).toString())
    }

    /**
     * From Android R it uses the current window bounds, and before that the default display size.
     */
    fun getResolutionText(context: Context): String {
        val width: Int
        val height: Int
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = wm.currentWindowMetrics
            val bounds = windowMetrics.bounds
            width = bounds.width()
            height = bounds.height()
        } else {
            val size = Point()
            val display = wm.defaultDisplay
            display?.getSize(size)
            width = size.x
            height = size.y
        }
        // Height is passed before width into the format string.
        return context.resources
            .getString(R.string.scan_main_resolution_value, height, width)
    }


    fun getMemoryUsagePercent(context: Context): Int {
        val memoryInfo = ActivityManager.MemoryInfo()
        val activityManager =
            ContextCompat.getSystemService(context, ActivityManager::class.java)!!
        activityManager.getMemoryInfo(memoryInfo)

        // 可用内存
        val availableMemory = memoryInfo.availMem
        // 总内存
        val totalMemory = memoryInfo.totalMem
        // Truncates toward zero, e.g. 8 GB total with 3 GB available gives 62.5, which becomes 62.
        @SuppressLint("DefaultLocale") val merCent =
            ((totalMemory - availableMemory) / totalMemory.toFloat() * 100).toInt()

        return merCent
    }

    /**
     * Updated only by getRunningApps, so it holds the size of the most recent scan and 0 before
     * any scan.
     */
    var runningAppsCount: Int = 0
        private set


    /**
     * Divides with HALF_UP rounding at the given scale, e.g. 1.0 / 3.0 at scale 2 gives 0.33. A
     * zero divisor returns 0.0, and a negative scale throws IllegalArgumentException.
     */
    fun safeDivide(v1: Double, v2: Double, scale: Int): Double {
        require(scale >= 0) { "The scale must be a positive integer or zero" }
        if (v2 == 0.0) {
            return 0.0
        }
        // Building from the decimal text keeps values like 0.1 exact, where BigDecimal(Double)
        // would carry the binary expansion.
        val b1 = BigDecimal(v1.toString())
        val b2 = BigDecimal(v2.toString())
        return b1.divide(b2, scale, RoundingMode.HALF_UP).toDouble()
    }

    /**
     * Exact decimal product narrowed to Float, e.g. 0.57 * 100.0 gives 57.0.
     */
    fun multiply(v1: Double, v2: Double): Float {
        val b1 = BigDecimal(v1.toString())
        val b2 = BigDecimal(v2.toString())
        return b1.multiply(b2).toFloat()
    }

    /**
     * Copies the stored white list and the consent black list into new lists, runs an AppScanTask
     * and suspends until it finishes. It then wraps each result and loads its details before
     * returning.
     */
    suspend fun getRunningApps(context: Context, withoutSystem: Boolean): List<AppInfoWrapper> {
        val whiteListSet = PrefsUtils.whiteList
        val whiteList: MutableList<String> = ArrayList()
        val blackList: MutableList<String> = ArrayList()
        whiteList.addAll(whiteListSet)
        blackList.addAll(ConsentManager.getBlackListSet())
        val scanTask = AppScanTask(context, false ,
            withoutSystem,
            false,
            false,
            whiteList,
            blackList,
            null).scan()
        val results = scanTask.await()
        val apps: MutableList<AppInfoWrapper> = ArrayList()
        for (ai in results) {
            val app = AppInfoWrapper(ai)
            app.loadDetails()
            apps.add(app)
        }
        // Records the count so callers can read runningAppsCount without scanning again.
        runningAppsCount = apps.size
        return apps
    }

    suspend fun getRunningAppsNum(context: Context, withoutSystem: Boolean): Int {
        return getRunningApps(context, withoutSystem).size
    }

    /**
     * Splits the total size of the data partition into number text and unit text, e.g. "58.2" and
     * "GB"; the variable names do not match the values they hold.
     */
    fun getStorageInfo(): StorageInfo {
        val path = File(Environment.getDataDirectory().absolutePath)
        val stat = StatFs(path.path)
        val blockSize = stat.blockSizeLong
        val totalBlocks = stat.blockCountLong
        val totalSize = totalBlocks * blockSize
        val temp = splitSize(totalSize)
        val partAvailableSize = temp[0]
        val partTotalSize = temp[1]
        return StorageInfo(partAvailableSize ?: "", partTotalSize ?: "")
    }

    /**
     * Computes used space as total bytes minus availableBytes and returns only the number part
     * from splitSize, without the unit.
     */
    val freeStorageText: String
        get() {
            val path = File(Environment.getDataDirectory().absolutePath)
            val stat = StatFs(path.path)
            val blockSize = stat.blockSizeLong
            val availableBlocks = stat.availableBytes
            val totalBlocks = stat.blockCountLong
            val usedSize = totalBlocks * blockSize - availableBlocks
            val temp = splitSize(usedSize)
            val usedSizeStr = temp[0]
            return usedSizeStr ?: ""
        }

    /**
     * Returns a fraction from 0 to 1 rounded to two places, not a percentage, e.g. 60 of 100
     * blocks used gives 0.6; zero total blocks gives 0.0.
     */
    fun getStorageUsagePercent(): Double {
        val path = File(Environment.getDataDirectory().absolutePath)
        val stat = StatFs(path.path)
        val availableBlocks = stat.availableBlocksLong
        val totalBlocks = stat.blockCountLong
        val merCent = safeDivide((totalBlocks - availableBlocks).toDouble(), totalBlocks.toDouble(), 2)
        return merCent
    }



    /**
     * Joins number and unit without a space, e.g. "58.2GB".
     */
    val storageText: String
        get() {
            val info = getStorageInfo()
            return info.frontInfo + info.backInfo
        }

    /**
     * Formats today as day/month/year, e.g. "05/03/2024".
     */
    @SuppressLint("SimpleDateFormat")
    fun getCurrentDate(): String {
        val sdf = SimpleDateFormat("dd/MM/yyyy")
        return sdf.format(Calendar.getInstance().time)
    }

    /**
     * Stores the current time under prefKey in the pattern isRemindDue parses.
     */
    @SuppressLint("SimpleDateFormat")
    fun saveLastRemindTime(context: Context, prefKey: String?) {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val date = Date(System.currentTimeMillis())
        AppPrefs.Companion.getInstance(context).putString(true, prefKey, simpleDateFormat.format(date))
    }

    data class CustomCameraInfo(val frontInfo: String, val backInfo: String)

    fun getMemoryUsageText(context: Context): String {
        val memoryInfo = ActivityManager.MemoryInfo()
        val activityManager =
            ContextCompat.getSystemService(context, ActivityManager::class.java)!!
        activityManager.getMemoryInfo(memoryInfo)

        // 可用内存
        val availableMemory = memoryInfo.availMem
        // 总内存
        val totalMemory = memoryInfo.totalMem
        // 已用内存
        val usedMemory = totalMemory - availableMemory
        /**
         * Formatted the same way as the total, so each number carries its own unit.
         */
        val usedMemoryStr = Formatter.formatFileSize(context, usedMemory)
        val totalMemoryStr = Formatter.formatFileSize(context, totalMemory)
        /**
         * Gives text like "3.2 GB/7.7 GB", with unit words depending on the locale.
         */
        return "$usedMemoryStr/$totalMemoryStr"
    }
}
