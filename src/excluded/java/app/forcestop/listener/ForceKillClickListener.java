package app.forcestop.listener;

import android.content.Intent;
import android.view.View;

import app.forcestop.ui.activity.BaseActivity;
import app.forcestop.ui.activity.ForceKillActivity;
import app.forcestop.ui.activity.WhitelistActivity;
import app.forcestop.ui.widget.RunningAppsListAdapter;

import com.cookiedevs.killapps.R;

import coroutines.CoroutineLauncher;

import kotlin.jvm.internal.Intrinsics;

/**
 * Action picks the handler: 0 clears the selection, 1 opens the whitelist, 2 kills the selected
 * apps, and any other value finishes the activity.
 */
public final class ForceKillClickListener implements View.OnClickListener {
    // Selects which click handler this listener runs.
    public final int action;
    public final ForceKillActivity activity;

    private final void clearSelection() {
        ForceKillActivity forceKillActivity = this.activity;
        ForceKillActivity.Companion companion = ForceKillActivity.companion;
        Intrinsics.checkNotNullParameter(forceKillActivity, "this$0");
        RunningAppsListAdapter runningAppsListAdapter = forceKillActivity.runningAppsListAdapter;
        // Throws if the adapter was never assigned, so this must not run before the activity sets
        // runningAppsListAdapter.
        if (runningAppsListAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("runningAppsListAdapter");
            throw null;
        }
        // Mode 0 is the one killSelectedApps sends to KillAllCoroutine. Selection is emptied
        // before redrawing, and the listener is told edit mode changed.
        runningAppsListAdapter.filterMode = 0;
        runningAppsListAdapter.selectedPackages.clear();
        runningAppsListAdapter.notifyDataSetChanged();
        RunningAppsListAdapter.AdapterListener adapterListener = runningAppsListAdapter.listener;
        if (adapterListener != null) {
            adapterListener.onEditModeToggled();
        }
    }

    private final void openWhitelist() {
        ForceKillActivity forceKillActivity = this.activity;
        ForceKillActivity.Companion companion = ForceKillActivity.companion;
        Intrinsics.checkNotNullParameter(forceKillActivity, "this$0");
        // Set before leaving so the activity refreshes when it comes back from the whitelist.
        forceKillActivity.refreshOnResume = true;
        Intent intent = new Intent(forceKillActivity, (Class<?>) WhitelistActivity.class);
        intent.putExtra("need_to_return_force_kill_page", false);
        forceKillActivity.startActivity(intent);
        // Must follow startActivity to apply to this transition.
        forceKillActivity.overridePendingTransition(R.anim.guide_in, R.anim.scan_exit);
    }

    private final void killSelectedApps(View view) {
        ForceKillActivity forceKillActivity = this.activity;
        ForceKillActivity.Companion companion = ForceKillActivity.companion;
        Intrinsics.checkNotNullParameter(forceKillActivity, "this$0");
        Intrinsics.checkNotNullExpressionValue(view, "it");
        forceKillActivity.showLoading();
        boolean isAccessibilityServiceEnabled = forceKillActivity.isAccessibilityServiceEnabled();
        // The kill still goes ahead when the service is off. The dialog is shown, and the enabled
        // flag is handed to the coroutine.
        if (!isAccessibilityServiceEnabled) {
            forceKillActivity.showAccessibilityDialog();
        }
        RunningAppsListAdapter runningAppsListAdapter = forceKillActivity.runningAppsListAdapter;
        if (runningAppsListAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("runningAppsListAdapter");
            throw null;
        }
        // filterMode 0 runs KillAllCoroutine. Any other mode runs KillAllAndClearCoroutine.
        if (runningAppsListAdapter.filterMode == 0) {
            CoroutineLauncher.launch(forceKillActivity, null, 0, new KillAllCoroutine(forceKillActivity, isAccessibilityServiceEnabled, null), 3, null);
        } else {
            CoroutineLauncher.launch(forceKillActivity, null, 0, new KillAllAndClearCoroutine(forceKillActivity, isAccessibilityServiceEnabled, null), 3, null);
        }
    }

    private final void close() {
        BaseActivity baseActivity = this.activity;
        ForceKillActivity.Companion companion = ForceKillActivity.companion;
        Intrinsics.checkNotNullParameter(baseActivity, "this$0");
        baseActivity.finish();
    }

    public ForceKillClickListener(ForceKillActivity forceKillActivity, int i) {
        this.action = i;
        this.activity = forceKillActivity;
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
