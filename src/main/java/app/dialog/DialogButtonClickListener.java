/*
 * Relays a tap on a PermissionRequestDialog2 button to that dialog's confirmListener or
 * dismissListener, picked by the index given at construction. Both fields are read when the tap
 * happens, and a null listener turns the tap into a no-op.
 */
package app.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DialogButtonClickListener implements View.OnClickListener {
    /**
     * 0 picks confirmListener.onConfirm, and any other value picks dismissListener.onDismiss.
     */
    public final int buttonIndex;
    public final PermissionRequestDialog2 dialog;

    @Override
    public final void onClick(View view) {
        // Index 0 is the confirm button, any other the dismiss one
        switch (this.buttonIndex) {
            case 0:
                PermissionRequestDialog2 permissionRequestDialog2 = this.dialog;
                int i = PermissionRequestDialog2.DEFAULT_ARG;
                Intrinsics.checkNotNullParameter(permissionRequestDialog2, "this$0");
                // Read per tap, so a listener assigned after the button was wired still runs.
                PermissionRequestDialog2.ConfirmListener confirmListener = permissionRequestDialog2.confirmListener;
                if (confirmListener != null) {
                    confirmListener.onConfirm(permissionRequestDialog2);
                    return;
                }
                return;
            default:
                PermissionRequestDialog2 permissionRequestDialog22 = this.dialog;
                int i2 = PermissionRequestDialog2.DEFAULT_ARG;
                Intrinsics.checkNotNullParameter(permissionRequestDialog22, "this$0");
                // onDismiss is only the listener's callback; this class itself never closes the
                // dialog.
                PermissionRequestDialog2.DismissListener dismissListener = permissionRequestDialog22.dismissListener;
                if (dismissListener != null) {
                    dismissListener.onDismiss(permissionRequestDialog22);
                    return;
                }
                return;
        }
    }

    /**
     * The dialog reference is kept for the listener's lifetime and is what both callbacks receive.
     */
    public DialogButtonClickListener(PermissionRequestDialog2 dialog, int buttonIndex) {
        this.buttonIndex = buttonIndex;
        this.dialog = dialog;
    }
}
