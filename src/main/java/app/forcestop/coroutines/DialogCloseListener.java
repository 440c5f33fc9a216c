/*
 * Positive button handler that only dismisses the dialog it was pressed on, with no other effect.
 */
package app.forcestop.coroutines;

import app.dialog.NormalCancelDialog;

public final class DialogCloseListener implements NormalCancelDialog.OnPositiveClickListener {
    @Override // app.dialog.NormalCancelDialog.OnPositiveClickListener
    public void onClick(NormalCancelDialog normalCancelDialog) {
        normalCancelDialog.dismiss();
    }
}
