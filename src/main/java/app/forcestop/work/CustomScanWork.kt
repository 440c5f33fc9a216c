/*
 * Posts a custom-layout notification that opens ScanMainActivity when the date stored under
 * key_show_scan_date differs from the current date given by CommonUtils. It first makes sure the
 * shared NotificationUtils instance and its channel exist. It then links the layout's button to
 * the activity, posts the notification and logs an analytics event. The worker reports success
 * whether or not a notification was shown.
 */
package app.forcestop.work

import analytics.Analytics
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.WorkerParameters
import app.forcestop.MainApp
import app.forcestop.ui.activity.ScanMainActivity
import com.cookiedevs.killapps.R
import notification.NotificationUtils
import app.forcestop.prefs.AppPrefs as AppPrefsHolder
import app.forcestop.util.CommonUtils

class CustomScanWork(
    private val context: Context,
    params: WorkerParameters
) :
    IWorker(context, params) {

    override fun doWork(): Result {
        val prefs = AppPrefsHolder[context]
        val scanDate = prefs.getString(true, "key_show_scan_date", "")

        // This worker only reads the stored date and never writes it.
        if (!TextUtils.equals(CommonUtils.getCurrentDate(), scanDate)) {
            // Creates the shared helper on demand so the non-null assertion below holds.
            if (NotificationUtils.instance == null) {
                NotificationUtils.instance = NotificationUtils()
            }
            val notificationHelper = NotificationUtils.instance!!
            notificationHelper.createChannel(context, "channel_default")
            val intent = Intent(context, ScanMainActivity::class.java)
            // NEW_TASK is required to start an activity from a non-activity context, and
            // CLEAR_TASK removes any existing task so the scan screen opens on its own.
            intent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.putExtra("from", "notify_scan")

            val remoteViews =
                RemoteViews(context.packageName, R.layout.notification_daily)

            val requestCode = 0
            // With a fixed request code and no update flag, an existing PendingIntent for the same
            // activity is returned unchanged and keeps its original extras.
            val flags = PendingIntent.FLAG_IMMUTABLE
            val resultIntent = PendingIntent.getActivity(context, requestCode, intent, flags)
            remoteViews.setOnClickPendingIntent(R.id.notify_button, resultIntent)

            // MainApp.instance must already be set when the worker runs, or this assertion throws.
            val appContext: Context = MainApp.instance!!.applicationContext

            val builder = NotificationCompat.Builder(appContext, "channel_default")
            builder.setSmallIcon(R.drawable.ic_ninja_head_mono)
            builder.setPriority(NotificationCompat.PRIORITY_MAX)

            builder.setVibrate(longArrayOf(100L, 150L, 300L))
            builder.setCustomContentView(remoteViews)

            builder.setAutoCancel(true)
            // A fixed ID makes each new post replace the previous scan notification instead of
            // adding another.
            val scanNotificationId = 0x1006
            val notificationManagerCompat = NotificationManagerCompat.from(context)
            notificationManagerCompat.notify(scanNotificationId, builder.build())

            Analytics.logEvent("notify_scan_show")
        }
        return Result.success()
    }
}
