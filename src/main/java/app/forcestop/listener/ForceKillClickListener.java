/*
 * Handles the force-kill screen's buttons by the action number fixed at construction. Action 0
 * resets the running-apps adapter's selection, 1 opens the whitelist, 2 starts killing apps, and
 * any other value finishes the activity. The reset and the kill path both work through the adapter
 * from getRunningAppsAdapter. The kill path picks its coroutine from that adapter's filterMode,
 * which the reset sets back to 0.
 */
package app.forcestop.listener;

import android.content.Intent;
import android.view.View;

import app.forcestop.ui.activity.BaseActivity;
import app.forcestop.ui.activity.ForceKillActivity;
import app.forcestop.ui.activity.WhitelistActivity;
import app.forcestop.ui.widget.RunningAppsListRecyclerViewAdapter;

import com.cookiedevs.killapps.R;

import kotlin.Unit;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class ForceKillClickListener implements View.OnClickListener {
    // Selects which click handler this listener runs.
    public final int action;
    public final ForceKillActivity activity;

    private final void clearSelection() {
        ForceKillActivity forceKillActivity = this.activity;
        // Throws if the adapter was never assigned, so this must not run before the activity sets
        // runningAppsAdapter.
        RunningAppsListRecyclerViewAdapter runningAppsListAdapter = forceKillActivity.getRunningAppsAdapter();
        // Both filterMode and the selection set are reset before notifyDataSetChanged, so the
        // redraw shows the cleared state.
        runningAppsListAdapter.filterMode = 0;
        runningAppsListAdapter.selectedPackages.clear();
        runningAppsListAdapter.notifyDataSetChanged();
        // The listener is optional. When it is set, it is notified after the refresh request, so
        // it sees filterMode 0 and an empty selection.
        RunningAppsListRecyclerViewAdapter.AdapterListener adapterListener = runningAppsListAdapter.listener;
        if (adapterListener != null) {
            adapterListener.onEditModeToggled();
        }
    }

    private final void openWhitelist() {
        ForceKillActivity forceKillActivity = this.activity;
        // The flag is set before the whitelist opens, so it is already in place when this activity
        // resumes.
        forceKillActivity.setRefreshOnResume(true);
        Intent intent = new Intent(forceKillActivity, (Class<?>) WhitelistActivity.class);
        intent.putExtra("need_to_return_force_kill_page", false);
        forceKillActivity.startActivity(intent);
        forceKillActivity.overridePendingTransition(R.anim.guide_in, R.anim.scan_exit);
    }

    private final void killSelectedApps(View view) {
        ForceKillActivity forceKillActivity = this.activity;
        // The loading state is shown first, so it is visible even when the accessibility dialog
        // follows.
        forceKillActivity.showLoading();
        boolean isAccessibilityServiceEnabled = forceKillActivity.isAccessibilityServiceEnabled();
        // When the service is off, the dialog is shown but the kill still launches below, with
        // false passed so the coroutine knows the service is off.
        if (!isAccessibilityServiceEnabled) {
            forceKillActivity.showAccessibilityDialog();
        }
        RunningAppsListRecyclerViewAdapter runningAppsListAdapter = forceKillActivity.getRunningAppsAdapter();
        // filterMode 0 runs KillAllCoroutine. Any other mode runs KillAllAndClearCoroutine.
        // The service calls bind and wait, so they run off the main thread.
        if (runningAppsListAdapter.filterMode == 0) {
            // Passing the activity as the receiver means the coroutine runs in the activity's own
            // CoroutineScope. The lambda returns Unit to end the block.
            BuildersKt.launch(forceKillActivity, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> {
                KillAllCoroutineKt.killAllCoroutine(forceKillActivity, isAccessibilityServiceEnabled);
                return Unit.INSTANCE;
            });
        } else {
            BuildersKt.launch(forceKillActivity, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> {
                KillAllAndClearCoroutineKt.killAllAndClearCoroutine(forceKillActivity, isAccessibilityServiceEnabled);
                return Unit.INSTANCE;
            });
        }
    }

    private final void close() {
        BaseActivity baseActivity = this.activity;
        baseActivity.finish();
    }

    public ForceKillClickListener(ForceKillActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                clearSelection();
                return;
            case 1:
                openWhitelist();
                return;
            case 2:
                killSelectedApps(view);
                return;
            default:
                close();
                return;
        }
    }
}
