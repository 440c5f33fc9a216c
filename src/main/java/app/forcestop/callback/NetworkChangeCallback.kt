/*
 * Posts a notification two seconds after a network becomes available, but only if Wi-Fi is then
 * connected. A one-shot flag ignores the first onAvailable. The check runs in GlobalScope on the
 * default dispatcher, and posting happens in a child coroutine on the main thread.
 */
package app.forcestop.callback

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.util.Log
import android.widget.RemoteViews
import app.forcestop.MainApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NetworkChangeCallback : ConnectivityManager.NetworkCallback(), NotificationHelper {

    /**
     * Cleared on the first onAvailable and never reset, so only one callback per instance is
     * skipped.
     */
    private var skipFirstCallback = true

    override fun recordNotificationAction(action: String?) = NotificationHelper.NotificationViews.trackNotificationShown(action)

    override fun buildRemoteViews(intent: Intent?, context: Context): RemoteViews? =
        NotificationHelper.NotificationViews.buildNotificationViews(this, intent, context)

    override fun onAvailable(network: Network) {
        super.onAvailable(network)

        Log.e("marlow", "onAvailable $skipFirstCallback")
        if (skipFirstCallback) {
            skipFirstCallback = false
            return
        }

        GlobalScope.launch {
            // The Wi-Fi state is read two seconds after the callback rather than at it.
            delay(2000)
            val connectivityManager = MainApp.instance!!.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
            if (networkInfo == null || !networkInfo.isConnected) {
                Log.e("marlow", "not wifi connected")
                return@launch
            }
            Log.i("marlow", "wifi connected, ${Thread.currentThread().name}")
            launch(Dispatchers.Main) {
                Log.i("marlow", "show notification, ${Thread.currentThread().name}")
                val mainApp = MainApp.instance!!
                // The helper receives an intent carrying CONNECTIVITY_ACTION, the same action a
                // connectivity broadcast has.
                NotificationHelper.NotificationViews.postNotification(
                    this@NetworkChangeCallback,
                    mainApp,
                    Intent().apply { action = ConnectivityManager.CONNECTIVITY_ACTION }
                )
            }
        }
    }
}
