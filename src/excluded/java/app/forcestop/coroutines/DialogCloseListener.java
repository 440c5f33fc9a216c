package app.forcestop.coroutines;

import app.dialog.NormalCancelDialog;

/**
 * Positive button that only dismisses the dialog and changes nothing else.
 */
public final class DialogCloseListener implements NormalCancelDialog.PositiveListener {
    @Override // app.dialog.NormalCancelDialog.PositiveListener
    public void onClick(NormalCancelDialog normalCancelDialog) {
        normalCancelDialog.dismiss();
    }
}
