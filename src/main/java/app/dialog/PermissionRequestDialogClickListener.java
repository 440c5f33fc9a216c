/*
 * Sends a click on a PermissionRequestDialog button to that dialog's positiveListener or
 * negativeListener, chosen by the index stored at construction. The field is read when the click
 * arrives, so a listener set after the view was wired is still used. A null field makes the click
 * do nothing, and nothing in this class dismisses the dialog.
 */
package app.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionRequestDialogClickListener implements View.OnClickListener {
    /**
     * PermissionRequestDialog.onCreateView passes 0 for the positive button and 1 for the negative
     * one.
     */
    public final int buttonIndex;
    public final PermissionRequestDialog dialog;

    @Override
    public final void onClick(View view) {
        // Index 0 is the positive button, any other the negative one
        switch (this.buttonIndex) {
            case 0:
                PermissionRequestDialog permissionRequestDialog = this.dialog;
                int i = PermissionRequestDialog.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(permissionRequestDialog, "this$0");
                // Read per click rather than captured when this listener was created.
                PermissionRequestDialog.PositiveListener positiveListener = permissionRequestDialog.positiveListener;
                if (positiveListener != null) {
                    positiveListener.onClick(permissionRequestDialog);
                    return;
                }
                return;
            default:
                PermissionRequestDialog permissionRequestDialog2 = this.dialog;
                int i2 = PermissionRequestDialog.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(permissionRequestDialog2, "this$0");
                PermissionRequestDialog.NegativeListener negativeListener = permissionRequestDialog2.negativeListener;
                if (negativeListener != null) {
                    negativeListener.onClick(permissionRequestDialog2);
                    return;
                }
                return;
        }
    }

    /**
     * Each button gets its own instance, and each instance holds the same dialog reference that
     * its callback receives.
     */
    public PermissionRequestDialogClickListener(PermissionRequestDialog dialog, int buttonIndex) {
        this.buttonIndex = buttonIndex;
        this.dialog = dialog;
    }
}
