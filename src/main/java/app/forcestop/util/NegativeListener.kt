/*
 * Negative-button handler that only dismisses the dialog, allowing state loss.
 */
package app.forcestop.util

import app.dialog.PermissionJunkCleanDialog

internal class NegativeListener : PermissionJunkCleanDialog.OnNegativeClickListener {
    override fun onClick(dialog: PermissionJunkCleanDialog) {
        dialog.dismissAllowingStateLoss()
    }
}
