/*
 * Dispatches three quick-kill buttons by actionId. 0 defers to the activity's back handling. 1
 * hands off to MainActivity with start_and_kill set and the splash suppressed. Any other value
 * shows the result ad unless already shown, then opens MainActivity with a custom exit animation.
 */
package app.forcestop.coroutines;

import android.content.Intent;
import android.view.View;

import ads.AdManager;

import app.forcestop.ui.activity.KillQuickActivity;
import app.forcestop.ui.activity.MainActivity;

import com.cookiedevs.killapps.R;

public final class KillQuickClickListener implements View.OnClickListener {
    public final int actionId;
    public final KillQuickActivity activity;

    public KillQuickClickListener(KillQuickActivity killQuickActivity, int i) {
        this.actionId = i;
        this.activity = killQuickActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0: {
                this.activity.handleBack();
                return;
            }
            case 1: {
                KillQuickActivity killQuickActivity = this.activity;
                Intent intent = new Intent(killQuickActivity, MainActivity.class);
                intent.putExtra("start_and_kill", true);
                intent.putExtra("flag_show_splash", false);
                // When the screen was opened for a result, the intent goes back to the caller as
                // RESULT_OK (-1) data instead of starting MainActivity directly.
                if (killQuickActivity.returnResult) {
                    killQuickActivity.setResult(-1, intent);
                } else {
                    killQuickActivity.startActivity(intent);
                }
                killQuickActivity.finish();
                return;
            }
            default: {
                KillQuickActivity killQuickActivity = this.activity;
                if (!killQuickActivity.adShown) {
                    if (AdManager.instance == null) {
                        AdManager.instance = new AdManager(null);
                    }
                    AdManager adManager = AdManager.instance;
                    adManager.logEvent("i_qk_result");
                    AdManager.show$default(adManager, 0, "i_qk_result", null, null, 12);
                }
                MainActivity.Companion.start(killQuickActivity, false);
                // Applied after starting MainActivity and before finish: 0 means no enter
                // animation, and scan_exit animates the screen being left.
                killQuickActivity.overridePendingTransition(0, R.anim.scan_exit);
                killQuickActivity.finish();
                return;
            }
        }
    }
}
