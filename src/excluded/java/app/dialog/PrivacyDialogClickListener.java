/*
 * Handles the two buttons of an AccessibilityHintDialog, chosen by the constructor index. Index 0
 * runs the dialog's onConfirm callback and then closes it; any other index records a cancel
 * analytics event and closes it without calling any callback.
 */
package app.dialog;

import android.view.View;

import ye.Intrinsics;

public final class PrivacyDialogClickListener implements View.OnClickListener {
    public final int index;
    public final AccessibilityHintDialog owner;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0: {
                AccessibilityHintDialog this$0 = this.owner;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Here the confirm callback runs before the dismissal, the reverse of the order
                // used for the delete-big-files dialog.
                this$0.onConfirm.invoke();
                this$0.dismissAllowingStateLoss();
                return;
            }
            default: {
                AccessibilityDialog this$0 = this.owner;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                m2.Analytics analytics = m2.Analytics.INSTANCE;
                nd.Analytics.Companion.logEvent(nd.Analytics.INSTANCE, "dialog_accessibility_click_cancel", null, 2);
                this$0.dismissAllowingStateLoss();
                return;
            }
        }
    }

    public PrivacyDialogClickListener(AccessibilityHintDialog accessibilityHintDialog, int i) {
        this.index = i;
        this.owner = accessibilityHintDialog;
    }
}
