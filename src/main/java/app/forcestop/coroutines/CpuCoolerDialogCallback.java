/*
 * Pressing the cancel dialog's negative button abandons the CPU cooler screen: the dialog closes,
 * MainActivity starts and the screen finishes.
 */
package app.forcestop.coroutines;

import app.forcestop.ui.activity.CpuCoolerActivity;
import app.forcestop.ui.activity.MainActivity;

import app.dialog.NormalCancelDialog;

public final class CpuCoolerDialogCallback implements NormalCancelDialog.OnNegativeClickListener {
    public final CpuCoolerActivity activity;

    public CpuCoolerDialogCallback(CpuCoolerActivity cpuCoolerActivity) {
        this.activity = cpuCoolerActivity;
    }

    @Override // app.dialog.NormalCancelDialog.OnNegativeClickListener
    public void onClick(NormalCancelDialog normalCancelDialog) {
        CpuCoolerActivity cpuCoolerActivity = this.activity;
        normalCancelDialog.dismiss();
        MainActivity.Companion.start(cpuCoolerActivity, false);
        // Removing listeners first keeps any end callback on the animator set, such as the result
        // handling, from running after leaving.
        cpuCoolerActivity.getAnimatorSet().removeAllListeners();
        cpuCoolerActivity.finish();
    }
}
