package app.forcestop.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.cookiedevs.killapps.R

/**
 * Starts [intent] when invoked (e.g. once a permission is granted), then runs [activityStarted].
 * A failed start is printed and the callback still runs.
 */
class StartActivityAction(
    private val context: Context,
    private val intent: Intent,
    private val activityStarted: () -> Unit
) : () -> Unit {
    override fun invoke() {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
            if (context is Activity) {
                context.overridePendingTransition(R.anim.guide_in, R.anim.scan_exit)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        activityStarted()
    }
}
