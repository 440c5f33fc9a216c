/*
 * Posts a notification through NotificationHelper when a package is installed, removed or updated.
 * For an update Android sends removed and added with EXTRA_REPLACING set, then replaced. The first
 * two are filtered out, so an update yields one notification instead of three. A null intent
 * matches no branch and does nothing.
 */
package app.forcestop.callback

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews

class PackageChangeReceiver : BroadcastReceiver(), NotificationHelper {
    @SuppressLint("RemoteViewLayout")
    override fun onReceive(context: Context, intent: Intent?) {
        when {
            intent != null && Intent.ACTION_PACKAGE_ADDED == intent.action &&
                !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false) -> {
                NotificationHelper.NotificationViews.postNotification(this, context, intent)
            }
            intent != null && Intent.ACTION_PACKAGE_REMOVED == intent.action &&
                !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false) -> {
                NotificationHelper.NotificationViews.postNotification(this, context, intent)
            }
            intent != null && Intent.ACTION_PACKAGE_REPLACED == intent.action ->
                NotificationHelper.NotificationViews.postNotification(this, context, intent)
        }
    }

    /**
     * Passes this receiver and the intent to NotificationViews, which builds the layout. The
     * result may be null.
     */
    override fun buildRemoteViews(intent: Intent?, context: Context): RemoteViews? {
        return NotificationHelper.NotificationViews.buildNotificationViews(this, intent, context)
    }

    /**
     * Hands the action string, possibly null, to NotificationViews for tracking.
     */
    override fun recordNotificationAction(action: String?) {
        NotificationHelper.NotificationViews.trackNotificationShown(action)
    }
}
