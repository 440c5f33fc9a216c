/*
 * Handles two battery-save buttons, chosen by actionId: 0 finishes the screen, first showing the
 * result ad if none was shown at animation end; any other value defers to the activity's back
 * handling.
 */
package app.forcestop.coroutines;

import android.view.View;

import ads.AdManager;

import app.forcestop.ui.activity.BatterySaveActivity;

public final class BatterySaveClickListener implements View.OnClickListener {
    public final int actionId;
    public final BatterySaveActivity activity;

    public BatterySaveClickListener(BatterySaveActivity batterySaveActivity, int i) {
        this.actionId = i;
        this.activity = batterySaveActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0: {
                BatterySaveActivity batterySaveActivity = this.activity;
                // unusedFlag is set by BatterySaveAnimatorListener after it shows the result ad,
                // so this avoids requesting that ad twice.
                if (!batterySaveActivity.unusedFlag) {
                    if (AdManager.instance == null) {
                        AdManager.instance = new AdManager(null);
                    }
                    AdManager adManager = AdManager.instance;
                    adManager.logEvent("i_bs_result");
                    AdManager.show$default(adManager, 0, "i_bs_result", null, null, 12);
                }
                batterySaveActivity.finish();
                return;
            }
            default: {
                this.activity.handleBack();
                return;
            }
        }
    }
}
