package utils

import android.app.ActivityManager
import android.app.usage.UsageStatsManager
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Process
import app.forcestop.MainApp
import app.forcestop.util.CommonUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Device readings for the running-apps screen. */
object DeviceUtils {

    /** True when a stored "yyyy-MM-dd HH:mm:ss" time is old enough to remind again. */
    fun isOutOfDate(time: String): Boolean = CommonUtils.isRemindDue(time)

    fun dp2px(context: Context, dp: Float): Float = CommonUtils.dpToPx(context, dp)

    /** level / scale, e.g. 45 of 100 gives 0.45. */
    fun percent(level: Int, scale: Int): Double = CommonUtils.safeDivide(level.toDouble(), scale.toDouble(), 2)

    /** A fraction times max, e.g. 0.45 and 100.0 give 45. */
    fun percentToInt(value: Double, max: Double): Int = CommonUtils.multiply(value, max).toInt()

    fun getCurrentUid(context: Context): Int = context.applicationInfo?.uid ?: Process.myUid()

    /**
     * The package in the foreground: the one used last during the past minute (needs usage
     * access), else this app while its own process is in the foreground, else null.
     */
    val topPackageName: String?
        get() {
            val context = MainApp.instance
            val usm = context.getSystemService(Context.USAGE_STATS_SERVICE) as? UsageStatsManager
            val now = System.currentTimeMillis()
            val lastUsed = usm?.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, now - 60_000L, now)
                ?.filter { it.lastTimeUsed >= now - 60_000L }
                ?.maxByOrNull { it.lastTimeUsed }
                ?.packageName
            if (lastUsed != null) return lastUsed
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val own = am.runningAppProcesses.orEmpty().firstOrNull { it.processName == context.packageName }
            return if (own?.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) context.packageName else null
        }

    /** Names of the running processes as the system lists them, this app's own first. */
    fun recentTasks(context: Context): List<String> {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return am.runningAppProcesses.orEmpty().map { it.processName }
    }

    fun getToday(): String = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(Date())

    fun getAppIcon(packageName: String): Drawable? =
        try {
            MainApp.instance!!.packageManager.getApplicationIcon(packageName)
        } catch (e: Exception) {
            null
        }
}
