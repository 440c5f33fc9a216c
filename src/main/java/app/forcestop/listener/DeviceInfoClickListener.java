/*
 * Turns device-information shortcut taps into launches of other tool activities. Each branch
 * builds an explicit intent to its target and starts it with the same enter and exit animations.
 * For most targets a failed launch is only printed, and the screen still finishes. The kill-quick
 * branch neither catches exceptions nor adds the new-task flag.
 */
package app.forcestop.listener;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import analytics.Analytics;

import app.forcestop.ui.activity.BatterySaveActivity;
import app.forcestop.ui.activity.CpuCoolerActivity;
import app.forcestop.ui.activity.DeviceInformationActivity;
import app.forcestop.ui.activity.EmptyUnitLambda;
import app.forcestop.ui.activity.JunkCleanActivity;
import app.forcestop.ui.activity.KillQuickActivity;

import com.cookiedevs.killapps.R;

import app.dialog.PermissionJunkCleanDialog;

import app.permission.PermissionChecker;

import app.forcestop.util.NegativeListener;
import app.forcestop.util.PermissionDialogListener;
import app.forcestop.util.StartActivityAction;

/**
 * Click listener for the device information shortcuts. The kind value picks the target: 0 is junk
 * clean, 1 is battery save, 2 is kill quick, and any other value is the CPU cooler. Every target
 * gets source as its "from" extra, and this activity finishes afterwards, except while junk clean
 * waits on the permission dialog.
 */
public final class DeviceInfoClickListener implements View.OnClickListener {
    public final int kind;
    public final DeviceInformationActivity activity;
    public final String source;

    public DeviceInfoClickListener(DeviceInformationActivity deviceInformationActivity, String str, int kind) {
        this.kind = kind;
        this.activity = deviceInformationActivity;
        this.source = str;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                // The source is logged as "device_info" only for the junk-clean shortcut.
                Analytics.INSTANCE.logSource("device_info");
                DeviceInformationActivity context = this.activity;
                // A do-nothing callback is passed along as the after-start action of the deferred
                // launch.
                EmptyUnitLambda activityStarted = EmptyUnitLambda.INSTANCE;
                Intent intent = new Intent(context, JunkCleanActivity.class);
                intent.putExtra("from", this.source);
                // Junk cleaning needs full storage access; ask for it first if it is missing.
                if (!PermissionChecker.isGranted(context, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                    // The prepared intent is wrapped, not started, so the dialog's positive
                    // listener can launch it once access is handled.
                    StartActivityAction startAction = new StartActivityAction(context, intent, activityStarted);
                    PermissionJunkCleanDialog dialog = new PermissionJunkCleanDialog();
                    // A non-cancelable dialog leaves only its positive and negative buttons as
                    // ways out.
                    dialog.setCancelable(false);
                    dialog.setStyle(0, R.style.dialogStyle);
                    dialog.positiveListener = new PermissionDialogListener(context, startAction);
                    dialog.negativeListener = new NegativeListener();
                    FragmentManager supportFragmentManager = context.getSupportFragmentManager();
                    dialog.show(supportFragmentManager, "permission_junk_clean_dialog");
                    // Returning here skips finish(), so this activity stays open behind the
                    // permission dialog.
                    return;
                } else {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        // If the launch throws, the trace is printed, and execution still reaches
                        // finish() below.
                        context.startActivity(intent);
                        context.overridePendingTransition(R.anim.guide_in, R.anim.scan_exit);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                this.activity.finish();
                return;
            }
            case 1: {
                DeviceInformationActivity context = this.activity;
                Intent intent = new Intent(context, BatterySaveActivity.class);
                // The battery, kill-quick and cooler targets all get include_system set to false;
                // the junk-clean intent does not carry this extra.
                intent.putExtra("include_system", false);
                intent.putExtra("from", this.source);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(intent);
                    context.overridePendingTransition(R.anim.guide_in, R.anim.scan_exit);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                this.activity.finish();
                return;
            }
            case 2: {
                DeviceInformationActivity context = this.activity;
                Intent intent = new Intent(context, KillQuickActivity.class);
                intent.putExtra("include_system", false);
                intent.putExtra("from", this.source);
                // Unlike the other branches, any exception here propagates out of onClick, and
                // finish() is not reached.
                context.startActivity(intent);
                context.overridePendingTransition(R.anim.guide_in, R.anim.scan_exit);
                this.activity.finish();
                return;
            }
            default: {
                DeviceInformationActivity context = this.activity;
                Intent intent = new Intent(context, CpuCoolerActivity.class);
                intent.putExtra("include_system", false);
                intent.putExtra("from", this.source);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(intent);
                    context.overridePendingTransition(R.anim.guide_in, R.anim.scan_exit);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                this.activity.finish();
                return;
            }
        }
    }
}
