package app.forcestop.util

import android.content.Context
import app.util2.ProcessNameUtils

/**
 * The check App.onCreate makes before tracking activities: it passes in the app's main process
 * only, as MainApp's own main-process check does.
 */
object StartupCheck {

    @JvmStatic
    fun check(context: Context): Boolean = ProcessNameUtils.isMainProcess(context)
}
