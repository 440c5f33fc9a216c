package app.forcestop.callback

import android.app.PendingIntent
import android.os.Build

/**
 * PendingIntent flags chosen by SDK level: FLAG_CANCEL_CURRENT up to API 23, FLAG_IMMUTABLE above.
 */
internal object PendingIntentFlags {
    /**
     * Read once on first access; the SDK level cannot change while running.
     */
    val PENDING_INTENT_FLAGS = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) PendingIntent.FLAG_CANCEL_CURRENT else PendingIntent.FLAG_IMMUTABLE
}
