package app.forcestop.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.dialog.PermissionJunkCleanDialog
import com.cookiedevs.killapps.R
import app.permission.PermissionChecker

/**
 * Manages the MANAGE_EXTERNAL_STORAGE permission request flow.
 *
 * If permission is already granted, the navigation intent fires immediately.
 * Otherwise, a styled permission dialog is shown first; if the user confirms,
 * the system permission prompt is launched, and navigation proceeds only after
 * the user grants the permission.
 */
internal class PermissionFlow {

    /**
     * Handles the full permission flow for a given target [intent].
     *
     * @param context current context (must be a FragmentActivity for dialog display)
     * @param intent  the navigation intent to fire once permission is granted
     * @param activityStarted callback invoked after intent has been launched
     */
    fun requestStoragePermission(
        context: Context,
        intent: Intent,
        activityStarted: () -> Unit
    ) {
        val isGranted =
            PermissionChecker.isGranted(context, Manifest.permission.MANAGE_EXTERNAL_STORAGE)

        if (isGranted) {
            // Permission already granted – launch immediately
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // NEW_TASK lets startActivity work from a non-activity context. Failures are only
            // logged.
            try {
                context.startActivity(intent)
                if (context is Activity) {
                    context.overridePendingTransition(R.anim.guide_in, R.anim.scan_exit)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Runs even when startActivity threw, so callers cannot tell whether navigation
            // happened.
            activityStarted()
        } else {
            // Permission not granted – show custom dialog first
            val permissionDialog = PermissionJunkCleanDialog().apply {
                // Back presses and outside taps won't close it; only its buttons do.
                isCancelable = false
                setStyle(DialogFragment.STYLE_NORMAL, R.style.dialogStyle)
            }

            // Starts the target activity once the permission has been granted
            val onPermissionActivityStarted = {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                try {
                    // Same launch as the already-granted path, deferred until the permission
                    // result.
                    context.startActivity(intent)
                    if (context is Activity) {
                        context.overridePendingTransition(R.anim.guide_in, R.anim.scan_exit)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                activityStarted()
            }

            // Navigation proceeds only when the listener reports every requested permission
            // granted.
            permissionDialog.positiveListener = PermissionDialogListener(context, onPermissionActivityStarted)

            // NEGATIVE click → dismiss dialog only
            permissionDialog.negativeListener = NegativeListener()

            // Show dialog
            val supportFragmentManager = (context as FragmentActivity).supportFragmentManager
            // context must be a FragmentActivity here; any other context makes the cast above
            // throw ClassCastException.
            permissionDialog.show(supportFragmentManager, "permission_junk_clean_dialog")
        }
    }
}
