/*
 * Dispatches clicks on the big-files screen by the action number fixed at construction. Action 0
 * finishes the activity, actions 1 to 5 open the image, video, audio, APK and other categories
 * through openCategory, and any other value starts a junk clean. The junk clean path first checks
 * for all-files storage access. Without it, a non-cancelable permission dialog is shown whose
 * positive button receives the prepared launch through StartActivityAction. With it,
 * JunkCleanActivity starts at once.
 */
package app.forcestop.listener;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.forcestop.bean.MediaType;
import app.forcestop.ui.activity.BaseActivity;
import app.forcestop.ui.activity.BigFilesActivity;
import app.forcestop.ui.activity.EmptyUnitLambda;
import app.forcestop.ui.activity.JunkCleanActivity;
import app.forcestop.util.NegativeListener;
import app.forcestop.util.PermissionDialogListener;
import app.forcestop.util.StartActivityAction;
import app.dialog.PermissionJunkCleanDialog;

import com.cookiedevs.killapps.R;

import kotlin.jvm.internal.Intrinsics;

import app.permission.PermissionChecker;

public final class BigFilesClickListener implements View.OnClickListener {
    // Selects which click handler this listener runs.
    public final int action;
    /**
     * Every handler calls into this screen, and the Kotlin null check in a handler throws on click
     * if it is null.
     */
    public final BigFilesActivity activity;

    private final void close() {
        BaseActivity bigFilesActivity = this.activity;
        int i = BigFilesActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(bigFilesActivity, "this$0");
        bigFilesActivity.finish();
    }

    private final void openApkFiles() {
        BigFilesActivity bigFilesActivity = this.activity;
        int i = BigFilesActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(bigFilesActivity, "this$0");
        bigFilesActivity.openCategory(MediaType.APK);
    }

    private final void openImageFiles() {
        BigFilesActivity bigFilesActivity = this.activity;
        int i = BigFilesActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(bigFilesActivity, "this$0");
        bigFilesActivity.openCategory(MediaType.IMAGE);
    }

    private final void startJunkClean() {
        BigFilesActivity bigFilesActivity = this.activity;
        int i = BigFilesActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(bigFilesActivity, "this$0");
        // Passed as the after-launch callback, this lambda does nothing, so no extra step follows
        // the launch.
        EmptyUnitLambda emptyUnitLambda = EmptyUnitLambda.INSTANCE;
        Intent intent = new Intent(bigFilesActivity, (Class<?>) JunkCleanActivity.class);
        // Records bigfile_main_page as the entry point for the receiving screen.
        intent.putExtra("from", "bigfile_main_page");
        Intrinsics.checkNotNullParameter(bigFilesActivity, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        Intrinsics.checkNotNullParameter(emptyUnitLambda, "activityStarted");
        // When MANAGE_EXTERNAL_STORAGE is missing, the method returns after showing the dialog and
        // never starts the activity itself.
        if (!PermissionChecker.hasPermission(bigFilesActivity, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            StartActivityAction startActivityAction = new StartActivityAction(bigFilesActivity, intent, emptyUnitLambda);
            PermissionJunkCleanDialog permissionJunkCleanDialog = new PermissionJunkCleanDialog();
            // Not cancelable, so a back press or outside tap cannot dismiss it, and the user has
            // to pick one of its buttons.
            permissionJunkCleanDialog.setCancelable(false);
            // Style 0 is DialogFragment.STYLE_NORMAL, combined with the app's dialogStyle theme.
            permissionJunkCleanDialog.setStyle(0, R.style.dialogStyle);
            // The positive listener gets both the activity and the StartActivityAction that holds
            // the prepared Intent, so the launch can follow from the dialog.
            permissionJunkCleanDialog.positiveListener = new PermissionDialogListener(bigFilesActivity, startActivityAction);
            permissionJunkCleanDialog.negativeListener = new NegativeListener();
            FragmentManager supportFragmentManager = bigFilesActivity.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "context as FragmentActiv\u2026y).supportFragmentManager");
            // The tag lets the fragment manager find this dialog instance again.
            permissionJunkCleanDialog.show(supportFragmentManager, "permission_junk_clean_dialog");
            return;
        }
        // NEW_TASK is added only on the direct path, after the branch, so the Intent handed to the
        // dialog does not carry it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A failed launch, for example ActivityNotFoundException, is printed and swallowed, so the
        // click has no visible effect.
        try {
            bigFilesActivity.startActivity(intent);
            bigFilesActivity.overridePendingTransition(R.anim.guide_in, R.anim.scan_exit);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private final void openOtherFiles() {
        BigFilesActivity bigFilesActivity = this.activity;
        int i = BigFilesActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(bigFilesActivity, "this$0");
        bigFilesActivity.openCategory(MediaType.OTHER);
    }

    private final void openVideoFiles() {
        BigFilesActivity bigFilesActivity = this.activity;
        int i = BigFilesActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(bigFilesActivity, "this$0");
        bigFilesActivity.openCategory(MediaType.VIDEO);
    }

    private final void openAudioFiles() {
        BigFilesActivity bigFilesActivity = this.activity;
        int i = BigFilesActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(bigFilesActivity, "this$0");
        bigFilesActivity.openCategory(MediaType.AUDIO);
    }

    public BigFilesClickListener(BigFilesActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                close();
                return;
            case 1:
                openImageFiles();
                return;
            case 2:
                openVideoFiles();
                return;
            case 3:
                openAudioFiles();
                return;
            case 4:
                openApkFiles();
                return;
            case 5:
                openOtherFiles();
                return;
            // Action 6, any value above 6, and any negative value all run the junk clean.
            default:
                startJunkClean();
                return;
        }
    }
}
