/*
 * Routes clicks from the two buttons of a DeleteBigFilesHintDialog through one listener class,
 * with the constructor index choosing the action: 0 confirms and any other value cancels.
 */
package app.dialog;

import android.view.View;

import ye.Intrinsics;

public final class ConfirmDialogClickListener implements View.OnClickListener {
    public final int index;
    public final DeleteBigFilesHintDialog owner;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0: {
                DeleteBigFilesHintDialog this$0 = this.owner;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // The dialog is closed before its callback runs, and the state-loss variant lets
                // the dismissal go through even after the host's state was saved.
                this$0.dismissAllowingStateLoss();
                this$0.onConfirm.invoke();
                return;
            }
            default: {
                DeleteBigFilesHintDialog this$0 = this.owner;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.dismissAllowingStateLoss();
                this$0.onCancel.invoke();
                return;
            }
        }
    }

    public ConfirmDialogClickListener(DeleteBigFilesHintDialog deleteBigFilesHintDialog, int i) {
        this.index = i;
        this.owner = deleteBigFilesHintDialog;
    }
}
