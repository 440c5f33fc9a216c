/*
 * Sends a click on a NormalCancelDialog button to one of that dialog's two listener fields. The
 * branch is picked by an index fixed when the listener is built, so one class can serve both
 * buttons.
 */
package app.dialog;

import android.view.View;

import ye.Intrinsics;

/**
 * Index 0 goes to the negative listener and any other index to the positive one. A missing
 * listener makes the click a no-op, and the dialog is never dismissed here.
 */
public final class ChoiceDialogClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; only the value 0 is special-cased.
     */
    public final int index;
    public final NormalCancelDialog owner;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0: {
                NormalCancelDialog this$0 = this.owner;
                int i = NormalCancelDialog.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // The listener is read on each click, not cached, so a listener assigned after
                // construction still receives the click.
                NormalCancelDialog.NegativeListener negativeClickListener = this$0.negativeListener;
                if (negativeClickListener != null) {
                    // The dialog itself is handed over, letting the listener act on it.
                    negativeClickListener.onClick(this$0);
                    return;
                }
                return;
            }
            default: {
                NormalCancelDialog this$0 = this.owner;
                int i = NormalCancelDialog.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                NormalCancelDialog.PositiveListener onPositiveClickListener = this$0.positiveListener;
                if (onPositiveClickListener != null) {
                    onPositiveClickListener.onClick(this$0);
                    return;
                }
                return;
            }
        }
    }

    /**
     * The dialog comes first and the index second; for example, indexes 1 and 7 both reach the
     * positive listener.
     */
    public ChoiceDialogClickListener(NormalCancelDialog normalCancelDialog, int i) {
        this.index = i;
        this.owner = normalCancelDialog;
    }
}
