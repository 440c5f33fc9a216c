package cleaner

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * The receiver the junk screen registers for added and replaced packages. A scan lists the
 * installed packages afresh each time, so a new package needs nothing more than the note kept here.
 */
@SuppressLint("StaticFieldLeak")
object PackageReceiverHolder {
    var context: Context? = null

    /** Packages added or replaced since the receiver was registered. */
    val changedPackages: MutableSet<String> = HashSet()

    val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.data?.schemeSpecificPart?.let { changedPackages.add(it) }
        }
    }
}
