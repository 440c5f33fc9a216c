/*
 * Positive handler of the float permission request dialog. If overlay is not yet granted and the
 * device runs Android 6.0 or later, it launches the stored intent through the activity's settings
 * launcher, then dismisses the dialog in every case.
 */
package app.forcestop.coroutines;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Build;

import app.forcestop.ui.activity.MainActivity;

import app.dialog.PermissionFloatRequestDialog;

public final class LaunchIntentDialogCallback implements PermissionFloatRequestDialog.OnPositiveClickListener {
    public final MainActivity activity;
    public final Intent intent;

    public LaunchIntentDialogCallback(MainActivity mainActivity, Intent intent) {
        this.activity = mainActivity;
        this.intent = intent;
    }

    @Override // app.dialog.PermissionFloatRequestDialog.OnPositiveClickListener
    public void onClick(PermissionFloatRequestDialog permissionFloatDialog) {
        MainActivity mainActivity = this.activity;
        if (!mainActivity.getOverlayGranted() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // A missing settings screen is ignored so that the dismiss below still runs.
            try {
                mainActivity.getSettingsLauncher().launch(this.intent, null);
            } catch (ActivityNotFoundException unused) {
            }
        }
        permissionFloatDialog.dismiss();
    }
}
