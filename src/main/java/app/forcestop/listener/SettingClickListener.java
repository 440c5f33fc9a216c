/*
 * Handles the settings screen's clicks with one listener whose type picks the action: closing the
 * screen, moving to the whitelist screen, or toggling the floating ball. The toggle reads and
 * writes the is_show_float_ball preference through AppPrefs and depends on the overlay permission.
 * Without that permission, a request dialog opens with listeners that act on the activity. With
 * it, the stored flag is flipped and the activity's switch is resynced.
 */
package app.forcestop.listener;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import analytics.Analytics;
import app.forcestop.ui.activity.SettingActivity;
import app.forcestop.ui.activity.WhitelistActivity;
import app.dialog.PermissionFloatRequestDialog;
import app.forcestop.prefs.AppPrefs;
import app.permission.PermissionChecker;

import com.cookiedevs.killapps.R;

public final class SettingClickListener implements View.OnClickListener {
    public final int type;
    public final SettingActivity activity;

    public SettingClickListener(SettingActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SettingActivity settingActivity = this.activity;
        switch (this.type) {
            case 0:
                {
                    settingActivity.finish();
                    return;
                }
            case 1:
                {
                    Analytics.logEvent("settings_click_whitelist");
                    Intent intent = new Intent(settingActivity, WhitelistActivity.class);
                    // Sets need_to_return_force_kill_page to true for WhitelistActivity to read.
                    // This screen finishes after setting the transition, so it does not stay
                    // beneath the whitelist screen.
                    intent.putExtra("need_to_return_force_kill_page", true);
                    settingActivity.startActivity(intent);
                    settingActivity.overridePendingTransition(R.anim.guide_in, R.anim.scan_exit);
                    settingActivity.finish();
                    return;
                }
            default:
                {
                    Analytics.logEvent("settings_toggle_floating");
                    AppPrefs.PrefsEditor prefsEditor = AppPrefs.AppPrefsHolder;
                    boolean isShow = prefsEditor.get(settingActivity).getBoolean(true, "is_show_float_ball", true);
                    // When the SYSTEM_ALERT_WINDOW permission is not granted, the pref is set to true
                    // before the dialog opens, whatever the user later picks. Otherwise the stored
                    // value is flipped.
                    if (!PermissionChecker.isGranted(settingActivity, "android.permission.SYSTEM_ALERT_WINDOW")) {
                        prefsEditor.get(settingActivity).putBoolean(true, "is_show_float_ball", true);
                        PermissionFloatRequestDialog permissionFloatRequestDialog = new PermissionFloatRequestDialog();
                        // Back and outside touches do not dismiss the dialog, so one of its two
                        // listeners decides what happens next.
                        permissionFloatRequestDialog.setCancelable(false);
                        permissionFloatRequestDialog.setStyle(0, R.style.dialogStyle);
                        permissionFloatRequestDialog.setPositiveListener(new SystemAlertPermissionListener(settingActivity));
                        permissionFloatRequestDialog.setNegativeListener(new SettingDialogListener(settingActivity));
                        FragmentManager supportFragmentManager = settingActivity.getSupportFragmentManager();
                        permissionFloatRequestDialog.show(supportFragmentManager, "permission_request_dialog");
                    } else {
                        prefsEditor.get(settingActivity).putBoolean(true, "is_show_float_ball", !isShow);
                        // The switch is resynced only after the write, so it reflects the flipped
                        // stored value.
                        settingActivity.syncFloatBallSwitch();
                    }
                    return;
                }
        }
    }
}
