/*
 * Turns a click on a NormalCancelDialog button into a call on that dialog's positive or negative
 * listener, using an index fixed when the listener object is built. The listener field is read at
 * click time, and a null field makes the click do nothing. This class never dismisses the dialog
 * itself.
 */
package app.dialog;

import android.view.View;

import collections.Intrinsics;

public final class NormalCancelDialogClickListener implements View.OnClickListener {
    /**
     * NormalCancelDialog passes 0 for the positive button and 1 for the negative one.
     */
    public final int buttonIndex;
    public final NormalCancelDialog dialog;

    @Override
    public final void onClick(View view) {
        // Index 0 is the positive button, any other the negative one
        switch (this.buttonIndex) {
            case 0:
                NormalCancelDialog normalCancelDialog = this.dialog;
                int i = NormalCancelDialog.DEFAULT_FLAGS;
                Intrinsics.e(normalCancelDialog, "this$0");
                // Read per click, so a listener assigned after the view was created is still used.
                NormalCancelDialog.PositiveListener positiveListener = normalCancelDialog.positiveListener;
                if (positiveListener != null) {
                    positiveListener.onClick(normalCancelDialog);
                    return;
                }
                return;
            default:
                NormalCancelDialog normalCancelDialog2 = this.dialog;
                int i2 = NormalCancelDialog.DEFAULT_FLAGS;
                Intrinsics.e(normalCancelDialog2, "this$0");
                NormalCancelDialog.NegativeListener negativeListener = normalCancelDialog2.negativeListener;
                if (negativeListener != null) {
                    negativeListener.onClick(normalCancelDialog2);
                    return;
                }
                return;
        }
    }

    /**
     * NormalCancelDialog.onCreateView builds one instance per button.
     */
    public NormalCancelDialogClickListener(NormalCancelDialog normalCancelDialog, int i) {
        this.buttonIndex = i;
        this.dialog = normalCancelDialog;
    }
}
