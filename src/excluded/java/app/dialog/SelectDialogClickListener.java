/*
 * Dispatches clicks on a PermissionFloatRequestDialog's buttons to the positive or negative
 * listener it holds, with constructor index 0 meaning positive and any other value negative. The
 * dialog is passed to the listener and is not dismissed here, so closing it is left to the
 * listener.
 */
package app.dialog;

import android.view.View;

import ye.Intrinsics;

public final class SelectDialogClickListener implements View.OnClickListener {
    public final int index;
    public final PermissionFloatRequestDialog owner;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0: {
                PermissionFloatRequestDialog this$0 = this.owner;
                int i = PermissionFloatRequestDialog.flags;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                PermissionFloatRequestDialog.OnPositiveClickListener onPositiveClickListener = this$0.positiveListener;
                // With no registered listener the click is silently dropped.
                if (onPositiveClickListener != null) {
                    onPositiveClickListener.onClick(this$0);
                    return;
                }
                return;
            }
            default: {
                PermissionFloatRequestDialog this$0 = this.owner;
                int i = PermissionFloatRequestDialog.flags;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                PermissionFloatRequestDialog.OnNegativeClickListener onNegativeClickListener = this$0.negativeListener;
                if (onNegativeClickListener != null) {
                    onNegativeClickListener.onClick(this$0);
                    return;
                }
                return;
            }
        }
    }

    /**
     * Both fields are final and set only here, so the assignment order has no effect outside the
     * constructor.
     */
    public SelectDialogClickListener(PermissionFloatRequestDialog permissionFloatRequestDialog, int i) {
        this.owner = permissionFloatRequestDialog;
        this.index = i;
    }
}
