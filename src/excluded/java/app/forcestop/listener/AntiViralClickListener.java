/*
 * Routes a click on an anti-viral screen view to one of three handlers, chosen by the integer
 * passed at construction. Action 0 exits through handleExit, action 1 opens
 * ViralInformationActivity with a slide transition, and any other value also exits through
 * handleExit. The listener only holds the owning AntiViralActivity and does nothing until onClick
 * fires.
 */
package app.forcestop.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.forcestop.ui.activity.AntiViralActivity;
import app.forcestop.ui.activity.ViralInformationActivity;

import com.cookiedevs.killapps.R;

import kotlin.jvm.internal.Intrinsics;

public final class AntiViralClickListener implements View.OnClickListener {
    // Selects which click handler this listener runs.
    public final int action;
    /**
     * Every handler calls into this activity, and the Kotlin null check in a handler throws on
     * click if it is null.
     */
    public final AntiViralActivity activity;

    private final void onCloseClick() {
        AntiViralActivity antiViralActivity = this.activity;
        AntiViralActivity.Launcher launcher = AntiViralActivity.Companion;
        Intrinsics.checkNotNullParameter(antiViralActivity, "this$0");
        antiViralActivity.handleExit();
    }

    private final void showViralInformation() {
        Activity activity = this.activity;
        AntiViralActivity.Launcher launcher = AntiViralActivity.Companion;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The transition override comes right after startActivity so that the guide_in and
        // scan_exit animations apply to this launch.
        activity.startActivity(new Intent(activity, (Class<?>) ViralInformationActivity.class));
        activity.overridePendingTransition(R.anim.guide_in, R.anim.scan_exit);
    }

    private final void onBackClick() {
        AntiViralActivity antiViralActivity = this.activity;
        AntiViralActivity.Launcher launcher = AntiViralActivity.Companion;
        Intrinsics.checkNotNullParameter(antiViralActivity, "this$0");
        antiViralActivity.handleExit();
    }

    public AntiViralClickListener(AntiViralActivity antiViralActivity, int i) {
        this.action = i;
        this.activity = antiViralActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                onCloseClick();
                return;
            case 1:
                showViralInformation();
                return;
            // Any action other than 0 or 1, for example 7, lands here and exits the same way as
            // action 0.
            default:
                onBackClick();
                return;
        }
    }
}
