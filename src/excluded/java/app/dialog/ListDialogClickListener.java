/*
 * Forwards a button click on a PermissionJunkCleanDialog to one of the two listeners the dialog
 * holds, with the constructor index choosing which: 0 goes to positiveListener and every other
 * value to negativeListener. Neither path dismisses the dialog; the dialog itself is handed to the
 * listener so it can act on it.
 */
package app.dialog;

import android.view.View;

import ye.Intrinsics;

public final class ListDialogClickListener implements View.OnClickListener {
    public final int index;
    public final PermissionJunkCleanDialog owner;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int index = this.index;
        PermissionJunkCleanDialog permissionJunkCleanDialog = this.owner;
        switch (index) {
            case 0: {
                int i = PermissionJunkCleanDialog.flags;
                Intrinsics.checkNotNullParameter(permissionJunkCleanDialog, "this$0");
                PermissionJunkCleanDialog.OnPositiveClickListener onPositiveClickListener = permissionJunkCleanDialog.positiveListener;
                // With no listener registered the click does nothing; the field is read at click
                // time, so a listener set after wiring is still used.
                if (onPositiveClickListener != null) {
                    onPositiveClickListener.onClick(permissionJunkCleanDialog);
                    return;
                }
                return;
            }
            default: {
                int i = PermissionJunkCleanDialog.flags;
                Intrinsics.checkNotNullParameter(permissionJunkCleanDialog, "this$0");
                PermissionJunkCleanDialog.OnNegativeClickListener onNegativeClickListener = permissionJunkCleanDialog.negativeListener;
                if (onNegativeClickListener != null) {
                    onNegativeClickListener.onClick(permissionJunkCleanDialog);
                    return;
                }
                return;
            }
        }
    }

    /**
     * The index is fixed for the instance's lifetime, so each button needs its own instance.
     */
    public ListDialogClickListener(PermissionJunkCleanDialog permissionJunkCleanDialog, int i) {
        this.index = i;
        this.owner = permissionJunkCleanDialog;
    }
}
