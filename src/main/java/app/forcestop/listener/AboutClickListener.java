/*
 * Handles clicks on the About screen using the action number fixed at construction. Action 0
 * launches SlideFragmentBaseActivity with an Intent whose action string is fragment_privacy, and
 * any other action finishes AboutActivity.
 */
package app.forcestop.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.forcestop.ui.activity.AboutActivity;
import app.forcestop.ui.activity.BaseActivity;
import app.forcestop.ui.activity.SlideFragmentBaseActivity;

import com.cookiedevs.killapps.R;

import kotlin.jvm.internal.Intrinsics;

public final class AboutClickListener implements View.OnClickListener {
    // Selects which click handler this listener runs.
    public final int action;
    public final AboutActivity activity;

    private final void openPrivacyPage(View view) {
        Activity activity = this.activity;
        int i = AboutActivity.ZERO;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Setting the class after giving the action string makes the Intent explicit. It goes to
        // SlideFragmentBaseActivity and still carries the action name for that screen to read.
        Intent intent = new Intent("fragment_privacy");
        intent.setClass(activity, SlideFragmentBaseActivity.class);
        activity.startActivity(intent);
        // Called right after startActivity so that the slide animations apply to this launch.
        activity.overridePendingTransition(R.anim.guide_in, R.anim.scan_exit);
    }

    private final void close(View view) {
        BaseActivity baseActivity = this.activity;
        int i = AboutActivity.ZERO;
        Intrinsics.checkNotNullParameter(baseActivity, "this$0");
        baseActivity.finish();
    }

    public AboutClickListener(AboutActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                openPrivacyPage(view);
                return;
            // Every action other than 0, for example 1, closes the screen.
            default:
                close(view);
                return;
        }
    }
}
