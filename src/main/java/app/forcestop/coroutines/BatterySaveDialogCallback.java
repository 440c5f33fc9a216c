/*
 * When the cancel dialog's negative button is pressed, the battery-save screen is abandoned: the
 * dialog closes, MainActivity starts and the screen finishes.
 */
package app.forcestop.coroutines;

import app.forcestop.ui.activity.BatterySaveActivity;
import app.forcestop.ui.activity.MainActivity;

import app.dialog.NormalCancelDialog;

public final class BatterySaveDialogCallback implements NormalCancelDialog.OnNegativeClickListener {
    public final BatterySaveActivity activity;

    public BatterySaveDialogCallback(BatterySaveActivity batterySaveActivity) {
        this.activity = batterySaveActivity;
    }

    @Override // app.dialog.NormalCancelDialog.OnNegativeClickListener
    public void onClick(NormalCancelDialog normalCancelDialog) {
        BatterySaveActivity batterySaveActivity = this.activity;
        normalCancelDialog.dismiss();
        MainActivity.Companion.start(batterySaveActivity, false);
        // Listeners are removed before finishing so that no end callback on the animator set, such
        // as the result handling, runs after the user has left.
        batterySaveActivity.getAnimatorSet().removeAllListeners();
        batterySaveActivity.finish();
    }
}
