/*
 * Routes clicks on the junk-clean screen by the action type fixed at construction, either to the
 * activity's cancel handler or to a new scan state on its view model.
 */
package app.forcestop.listener;

import android.view.View;

import app.forcestop.permission.JunkCleanViewModel;
import app.forcestop.ui.activity.JunkCleanActivity;

/**
 * Type 0 is the close action. Every other type starts cleaning by passing JUNK_CLEANING to the
 * view model's state.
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
                junkCleanActivity.onCancelRequested();
                return;
            default:
                // postValue hands the change to the main thread, so state observers see
                // JUNK_CLEANING after this click handler returns, not during it.
                junkCleanActivity.junkCleanViewModel.getStateLive().postValue(JunkCleanViewModel.ScanState.JUNK_CLEANING);
                return;
        }
    }
}
