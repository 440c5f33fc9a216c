/*
 * Opens KillingAppsResultActivity with the app count and saved memory as extras.
 * FLAG_ACTIVITY_NEW_TASK is needed because the start comes from the application context; the
 * custom transition applies only when that context is an Activity.
 */
package app.forcestop.callback

import android.app.Activity
import android.content.Intent

import app.forcestop.service.KillerOverlayService
import app.forcestop.ui.activity.KillingAppsResultActivity
import com.cookiedevs.killapps.R

internal fun KillerOverlayService.showResultCoroutine(savedMemory: Long) {
    val context = applicationContext

    // The count sent is startedCount plus finishedCount.
    val killedCount = startedCount + finishedCount
    val intent = Intent(context, KillingAppsResultActivity::class.java)
    intent.putExtra("extra_kill_apps_count", killedCount)
    intent.putExtra("extra_saved_memory", savedMemory)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)

    if (context is Activity) {
        context.overridePendingTransition(R.anim.guide_in, R.anim.scan_exit)
    }
}
