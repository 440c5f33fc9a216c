/*
 * Turns clicks on a RateDialog into ratings, one listener instance per control, with the
 * constructor index choosing what that control means. Index 0 closes the dialog, 1 to 5 report
 * that number as the rating to the dialog's listener together with the dialog, and any other index
 * reports 5 as well. Rating clicks leave the dialog open, so closing it after a rating is up to
 * the listener.
 */
package app.dialog;

import android.view.View;

import ye.Intrinsics;

public final class OptionsDialogClickListener implements View.OnClickListener {
    public final int index;
    public final RateDialog owner;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0: {
                AccessibilityDialog this$0 = this.owner;
                int i = RateDialog.flags;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // The state-loss variant keeps the dismissal from failing if the host has already
                // saved its state; no listener is told about this close.
                this$0.dismissAllowingStateLoss();
                return;
            }
            case 1: {
                RateDialog this$0 = this.owner;
                int i = RateDialog.flags;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                RateDialog.OnRateListener onRateListener = this$0.listener;
                // A missing listener makes the click a no-op; the listener field is read on each
                // click, so one set after the buttons were wired is still used.
                if (onRateListener != null) {
                    onRateListener.onRated(1, this$0);
                    return;
                }
                return;
            }
            case 2: {
                RateDialog this$0 = this.owner;
                int i = RateDialog.flags;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                RateDialog.OnRateListener onRateListener = this$0.listener;
                if (onRateListener != null) {
                    onRateListener.onRated(2, this$0);
                    return;
                }
                return;
            }
            case 3: {
                RateDialog this$0 = this.owner;
                int i = RateDialog.flags;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                RateDialog.OnRateListener onRateListener = this$0.listener;
                if (onRateListener != null) {
                    onRateListener.onRated(3, this$0);
                    return;
                }
                return;
            }
            case 4: {
                RateDialog this$0 = this.owner;
                int i = RateDialog.flags;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                RateDialog.OnRateListener onRateListener = this$0.listener;
                if (onRateListener != null) {
                    onRateListener.onRated(4, this$0);
                    return;
                }
                return;
            }
            case 5: {
                RateDialog this$0 = this.owner;
                int i = RateDialog.flags;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                RateDialog.OnRateListener onRateListener = this$0.listener;
                if (onRateListener != null) {
                    onRateListener.onRated(5, this$0);
                    return;
                }
                return;
            }
            // Out-of-range indexes, for example 7 or -1, land here and count as the top rating of
            // 5, the same as index 5.
            default: {
                RateDialog this$0 = this.owner;
                int i = RateDialog.flags;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                RateDialog.OnRateListener onRateListener = this$0.listener;
                if (onRateListener != null) {
                    onRateListener.onRated(5, this$0);
                    return;
                }
                return;
            }
        }
    }

    /**
     * The switch has only a default branch, so every index stores the dialog in the same way.
     */
    public OptionsDialogClickListener(RateDialog rateDialog, int i) {
        this.index = i;
        switch (i) {
            default:
                this.owner = rateDialog;
                return;
        }
    }
}
