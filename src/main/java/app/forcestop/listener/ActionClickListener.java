/*
 * Handles a button on the dialog screen hosted by AppPowerAppStateChangeActivity, with the outcome
 * fixed by the action type given at construction. Type 0 opens the battery saver screen without
 * system apps. Types 1 and 2 record a cancel. Any other type records a confirm and opens
 * MainActivity2 on its junk-clean page. Every branch finishes the host activity before returning.
 */
package app.forcestop.listener;

import android.content.Intent;
import android.view.View;

import app.forcestop.ui.activity.AppPowerAppStateChangeActivity;
import app.forcestop.ui.activity.BatterySaveActivity;
import app.forcestop.ui.activity.MainActivity2;

import com.cookiedevs.killapps.R;

public final class ActionClickListener implements View.OnClickListener {
    public final int actionType;
    public final AppPowerAppStateChangeActivity activity;

    public ActionClickListener(AppPowerAppStateChangeActivity activity, int actionType) {
        this.activity = activity;
        this.actionType = actionType;
    }

    @Override
    public final void onClick(View v) {
        switch (actionType) {
            case 0: {
                Intent intent = new Intent(activity, BatterySaveActivity.class);
                intent.putExtra("include_system", false);
                // The host's foreground tag travels as "from" in both launch paths.
                intent.putExtra("from", activity.getForegroundTag());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // A failed start is only logged, so the confirm is still tracked and the dialog
                // still closes.
                try {
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.guide_in, R.anim.scan_exit);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                activity.trackDialogConfirm();
                activity.finish();
                return;
            }
            case 1:
                activity.trackDialogCancel();
                activity.finish();
                return;
            case 2:
                activity.trackDialogCancel();
                activity.finish();
                return;
            default: {
                // Here the confirm is tracked before the start, whereas case 0 tracks it after.
                activity.trackDialogConfirm();
                Intent intent = new Intent(activity, MainActivity2.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("from", activity.getForegroundTag());
                intent.putExtra("page_jump_tag", "open_junk_clean");
                activity.startActivity(intent);
                activity.finish();
                return;
            }
        }
    }
}
