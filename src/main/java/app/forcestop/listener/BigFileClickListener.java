/*
 * Handles clicks on the big-file detail screen, with the behavior fixed by the kind given at
 * construction. Kind 0 offers a delete hint dialog and logs an analytics event; any other kind
 * closes the activity.
 */
package app.forcestop.listener;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.forcestop.ui.activity.BigFileDetailActivity;

import analytics.Analytics;

import app.dialog.DeleteBigFilesHintDialog;

public final class BigFileClickListener implements View.OnClickListener {
    public final int kind;
    public final BigFileDetailActivity activity;

    public BigFileClickListener(BigFileDetailActivity bigFileDetailActivity, int kind) {
        this.kind = kind;
        this.activity = bigFileDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // The dialog gets a delete launcher bound to this activity and a no-op action, and
                // is shown under the tag "big_file_dialog".
                DeleteBigFilesHintDialog dialog = new DeleteBigFilesHintDialog(new BigFileDeleteLauncher(this.activity), NoOpAction.INSTANCE);
                FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
                dialog.show(supportFragmentManager, "big_file_dialog");
                Analytics.logEvent("bigfile_category_click_clean");
                return;
            default:
                this.activity.finish();
                return;
        }
    }
}
