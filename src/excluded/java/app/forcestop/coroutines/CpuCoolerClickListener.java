/*
 * Handles two CPU cooler buttons, chosen by actionId: 0 finishes the screen, first showing the
 * result ad unless one was shown at animation end; any other value defers to the activity's back
 * handling.
 */
package app.forcestop.coroutines;

import android.view.View;

import ads.AdManager;

import app.forcestop.ui.activity.CpuCoolerActivity;

public final class CpuCoolerClickListener implements View.OnClickListener {
    public final int actionId;
    public final CpuCoolerActivity activity;

    public CpuCoolerClickListener(CpuCoolerActivity cpuCoolerActivity, int i) {
        this.actionId = i;
        this.activity = cpuCoolerActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0: {
                CpuCoolerActivity cpuCoolerActivity = this.activity;
                // hasPendingWork is set by CpuCoolerAnimatorListener after it shows the result ad,
                // so the exit button does not request it again.
                if (!cpuCoolerActivity.hasPendingWork) {
                    if (AdManager.instance == null) {
                        AdManager.instance = new AdManager(null);
                    }
                    AdManager adManager = AdManager.instance;
                    adManager.logEvent("i_cpuc_result");
                    AdManager.show$default(adManager, 0, "i_cpuc_result", null, null, 12);
                }
                cpuCoolerActivity.finish();
                return;
            }
            default: {
                this.activity.handleBack();
                return;
            }
        }
    }
}
