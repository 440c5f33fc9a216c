package app.forcestop.ui.activity

import android.util.Log

import dialog.AccessibilityDialog

/**
 * Logs and reports the cancel before calling o0 on the dialog.
 */
class AccessibilityDialogCancelListener : AccessibilityDialog.NegativeListener {

    override fun onClick(dialog: AccessibilityDialog) {
        Log.d("AppReport", "reportAccessibilityDialogCancel: ")
        dc.a_2.b("dialog_accessibility_click_cancel")
        dialog.o0()
    }
}
