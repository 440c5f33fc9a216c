/*
 * Opens the system accessibility settings through the activity's result launcher, logging the
 * request first. The launch happens only when some activity can handle the intent; otherwise
 * nothing opens, although hasResumed has already been set.
 */
package app.forcestop.listener

import android.content.Intent
import android.provider.Settings
import androidx.core.app.ActivityOptionsCompat
import app.forcestop.ui.activity.ManagePermissionActivity
import analytics.Analytics

class ManagePermissionAccessibilityAction(
    private val activity: ManagePermissionActivity,
) : () -> Unit {
    override fun invoke() {
        Analytics.logPermissionRequest("accessibility")
        activity.hasResumed = true
        val intent = Intent().apply {
            action = Settings.ACTION_ACCESSIBILITY_SETTINGS
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        if (activity.packageManager.resolveActivity(intent, 0) != null) {
            activity.permissionLauncher.launch(intent, null as ActivityOptionsCompat?)
        }
    }
}
