package app.forcestop.listener;

import android.view.View;

import app.forcestop.permission.JunkCleanViewModel;
import app.forcestop.ui.activity.JunkCleanActivity;

/**
 * Type 0 is the close action. Every other type starts cleaning by passing JUNK_CLEANING to the
 * view model's cleanState.
 */
public final class JunkCleanClickListener implements View.OnClickListener {
    public final int actionType;
    public final JunkCleanActivity junkCleanActivity;

    public JunkCleanClickListener(JunkCleanActivity junkCleanActivity, int actionType) {
        this.junkCleanActivity = junkCleanActivity;
        this.actionType = actionType;
    }

    @Override
    public final void onClick(View v) {
        switch (actionType) {
            case 0:
                junkCleanActivity.onCloseClicked();
                return;
            default:
                junkCleanActivity.junkCleanViewModel.cleanState.k(JunkCleanViewModel.State.JUNK_CLEANING);
                return;
        }
    }
}
