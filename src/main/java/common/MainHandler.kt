package common

import android.os.Handler
import android.os.Looper

/** One Handler on the main looper, for work that must run on the main thread. */
object MainHandler {
    @JvmStatic
    val handler: Handler by lazy { Handler(Looper.getMainLooper()) }
}
