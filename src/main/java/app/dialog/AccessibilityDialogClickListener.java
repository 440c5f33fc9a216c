/*
 * Forwards a click on an AccessibilityRequestDialog button to the dialog's positive or negative
 * listener, according to the index stored at construction. Because the listener fields are read
 * only when the click arrives, they may be assigned after the view is wired. When the chosen field
 * is null, the click has no effect, and this class never dismisses the dialog.
 */
package app.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class AccessibilityDialogClickListener implements View.OnClickListener {
    /**
     * AccessibilityRequestDialog.onCreateView passes 0 with the positive button and 1 with the
     * negative one.
     */
    public final int buttonIndex;
    public final AccessibilityRequestDialog dialog;

    @Override
    public final void onClick(View view) {
        // Index 0 is the positive button, any other the negative one
        switch (this.buttonIndex) {
            case 0:
                AccessibilityRequestDialog accessibilityRequestDialog = this.dialog;
                int i = AccessibilityRequestDialog.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(accessibilityRequestDialog, "this$0");
                // Read at click time, so a listener set after onCreateView still takes effect.
                AccessibilityRequestDialog.PositiveListener positiveListener = accessibilityRequestDialog.positiveListener;
                if (positiveListener != null) {
                    positiveListener.onClick(accessibilityRequestDialog);
                    return;
                }
                return;
            default:
                AccessibilityRequestDialog accessibilityRequestDialog2 = this.dialog;
                int i2 = AccessibilityRequestDialog.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(accessibilityRequestDialog2, "this$0");
                AccessibilityRequestDialog.NegativeListener negativeListener = accessibilityRequestDialog2.negativeListener;
                if (negativeListener != null) {
                    negativeListener.onClick(accessibilityRequestDialog2);
                    return;
                }
                return;
        }
    }

    /**
     * Keeps the dialog reference for as long as the button holds this listener; both callbacks
     * receive that same reference.
     */
    public AccessibilityDialogClickListener(AccessibilityRequestDialog dialog, int buttonIndex) {
        this.buttonIndex = buttonIndex;
        this.dialog = dialog;
    }
}
