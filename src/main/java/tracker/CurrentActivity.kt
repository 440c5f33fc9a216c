package tracker

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * The most recently resumed activity, written by App's lifecycle callbacks.
 */
object CurrentActivity {

    @JvmField
    var activity: WeakReference<Activity>? = null
}
