package notification

import android.content.Context
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat
import com.cookiedevs.killapps.R

/** Creates the app's notification channels and cancels its notifications by id. */
class NotificationUtils {

    /** Creates (or keeps) the channel [channelId], named after the app. */
    fun createChannel(context: Context, channelId: String) {
        val channel = NotificationChannelCompat.Builder(channelId, NotificationManagerCompat.IMPORTANCE_HIGH)
            .setName(context.getString(R.string.app_name))
            .build()
        NotificationManagerCompat.from(context).createNotificationChannel(channel)
    }

    companion object {
        @JvmField
        var instance: NotificationUtils? = null

        @JvmStatic
        fun cancelNotification(context: Context, id: Int) {
            NotificationManagerCompat.from(context).cancel(id)
        }

        @JvmStatic
        fun cancel(context: Context, id: Int) = cancelNotification(context, id)
    }
}
