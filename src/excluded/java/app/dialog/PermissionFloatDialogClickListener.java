/*
 * Relays a click on a PermissionFloatDialog button to that dialog's positiveListener or
 * negativeListener, chosen by an index fixed at construction. The listener is looked up when the
 * click happens, so one assigned late still runs. A null listener turns the click into a no-op,
 * and nothing here closes the dialog.
 */
package app.dialog;

import android.view.View;

import collections.Intrinsics;

public final class PermissionFloatDialogClickListener implements View.OnClickListener {
    /**
     * PermissionFloatDialog.onCreateView passes 0 for the positive button and 1 for the negative
     * one.
     */
    public final int buttonIndex;
    public final PermissionFloatDialog dialog;

    @Override
    public final void onClick(View view) {
        // Index 0 is the positive button, any other the negative one
        switch (this.buttonIndex) {
            case 0:
                PermissionFloatDialog permissionFloatDialog = this.dialog;
                int i = PermissionFloatDialog.DEFAULT_FLAGS;
                Intrinsics.e(permissionFloatDialog, "this$0");
                // Read per click rather than captured when the listener object is built.
                PermissionFloatDialog.PositiveListener positiveListener = permissionFloatDialog.positiveListener;
                if (positiveListener != null) {
                    positiveListener.onClick(permissionFloatDialog);
                    return;
                }
                return;
            default:
                PermissionFloatDialog permissionFloatDialog2 = this.dialog;
                int i2 = PermissionFloatDialog.DEFAULT_FLAGS;
                Intrinsics.e(permissionFloatDialog2, "this$0");
                PermissionFloatDialog.NegativeListener negativeListener = permissionFloatDialog2.negativeListener;
                if (negativeListener != null) {
                    negativeListener.onClick(permissionFloatDialog2);
                    return;
                }
                return;
        }
    }

    /**
     * One instance is created per button, each holding the same dialog reference that the
     * callbacks receive.
     */
    public PermissionFloatDialogClickListener(PermissionFloatDialog permissionFloatDialog, int i) {
        this.buttonIndex = i;
        this.dialog = permissionFloatDialog;
    }
}
