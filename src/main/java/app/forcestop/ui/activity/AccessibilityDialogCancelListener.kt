/*
 * Serves as the accessibility request dialog's cancel handler, attached by MainActivity; the
 * dialog closes only after the cancel has been logged and sent to analytics.
 */
package app.forcestop.ui.activity

import android.util.Log

import analytics.Analytics
import app.dialog.AccessibilityRequestDialog as AccessibilityDialog

/**
 * Logs and reports the cancel before dismissing the dialog.
 */
class AccessibilityDialogCancelListener : AccessibilityDialog.NegativeListener {

    override fun onClick(dialog: AccessibilityDialog) {
        Log.d("AppReport", "reportAccessibilityDialogCancel: ")
        Analytics.logEvent("dialog_accessibility_click_cancel")
        dialog.dismiss()
    }
}
