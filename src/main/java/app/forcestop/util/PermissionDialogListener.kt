/*
 * Positive-button handler for the storage permission dialog. It makes sure AdManager.instance
 * exists and clears firstShowPending. It then requests MANAGE_EXTERNAL_STORAGE and dismisses the
 * dialog without waiting for the result. When permission is granted, it sets firstShowPending
 * again and runs onActivityStarted, but only if all requested permissions were granted.
 */
package app.forcestop.util

import android.Manifest
import android.content.Context
import app.ads.AdManager
import app.dialog.PermissionJunkCleanDialog
import app.permission.PermissionCallback
import app.permission.PermissionChecker

internal class PermissionDialogListener(
    private val context: Context,
    private val onActivityStarted: () -> Unit
) : PermissionJunkCleanDialog.OnPositiveClickListener {

    override fun onClick(dialog: PermissionJunkCleanDialog) {
        if (AdManager.instance == null) {
            AdManager.instance = AdManager()
        }
        val adManager = AdManager.instance!!
        // This flag stays false until the grant callback below sets it back to true.
        adManager.firstShowPending = false
        val checker = PermissionChecker(context)
        checker.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        checker.request(object : PermissionCallback {
            override fun onPermissionGranted(permissions: List<String>, all: Boolean) {
                // The instance is checked again because this callback runs later, after the user
                // answers the prompt.
                if (AdManager.instance == null) {
                    AdManager.instance = AdManager()
                }
                val grantedAdManager = AdManager.instance!!
                grantedAdManager.firstShowPending = true
                if (all) {
                    onActivityStarted()
                }
            }
        })
        // dismissAllowingStateLoss avoids an exception if the host's state has already been saved.
        dialog.dismissAllowingStateLoss()
    }
}
