/*
 * Turns each received broadcast into a notification through NotificationViews. It passes itself as
 * the NotificationHelper, and its two helper overrides likewise just delegate to
 * NotificationViews.
 */
package app.forcestop.callback

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews

/**
 * Receiver that hands every broadcast it gets to the notification helper.
 */
class BroadcastForwardReceiver : BroadcastReceiver(), NotificationHelper {
    override fun recordNotificationAction(action: String?) {
        NotificationHelper.NotificationViews.trackNotificationShown(action)
    }

    override fun buildRemoteViews(intent: Intent?, context: Context): RemoteViews? {
        return NotificationHelper.NotificationViews.buildNotificationViews(this, intent, context)
    }

    /**
     * Both context and intent may be null here and are passed on unchecked.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        NotificationHelper.NotificationViews.postNotification(this, context, intent)
    }
}
