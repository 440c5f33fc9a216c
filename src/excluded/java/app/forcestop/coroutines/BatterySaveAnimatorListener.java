/*
 * Finishes the battery-save screen once its animation ends. It records a timestamp, closes the
 * cancel dialog, logs the result event, then either shows an ad or preloads one. Next it swaps the
 * animation view for the result view and sends app count, memory use and a temperature to the
 * bound service. The other three callbacks do nothing.
 */
package app.forcestop.coroutines;

import android.animation.Animator;

import ads.AdManager;

import app.forcestop.service.FloatAndNotificationService;
import app.forcestop.ui.activity.BatterySaveActivity;

import app.dialog.NormalCancelDialog;

import app.forcestop.util.CommonUtils;

public final class BatterySaveAnimatorListener implements Animator.AnimatorListener {
    public final BatterySaveActivity activity;

    public BatterySaveAnimatorListener(BatterySaveActivity batterySaveActivity) {
        this.activity = batterySaveActivity;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        BatterySaveActivity batterySaveActivity = this.activity;
        CommonUtils.INSTANCE.saveTimestamp(batterySaveActivity, "key_battery_save_interval");
        batterySaveActivity.cancelDialogEnabled = false;
        NormalCancelDialog normalCancelDialog = batterySaveActivity.cancelDialog;
        // The dialog is dismissed only when it exists and is showing, so a never-created or
        // already closed dialog is skipped.
        if (normalCancelDialog != null && normalCancelDialog.isShowing()) {
            normalCancelDialog.dismiss();
        }
        // Each access to AdManager.instance repeats this null check and creates the shared
        // instance without an activity if it is missing.
        if (AdManager.instance == null) {
            AdManager.instance = new AdManager(null);
        }
        AdManager adManager = AdManager.instance;
        adManager.logEvent("i_bs_result");
        if (AdManager.instance == null) {
            AdManager.instance = new AdManager(null);
        }
        AdManager adManager2 = AdManager.instance;
        if (AdManager.canShow$default(adManager2, 0, null, 2)) {
            // Set only when the ad is shown here. BatterySaveClickListener checks it on exit, so
            // the exit button does not request the same result ad a second time.
            batterySaveActivity.unusedFlag = true;
            if (AdManager.instance == null) {
                AdManager.instance = new AdManager(null);
            }
            AdManager adManager3 = AdManager.instance;
            AdManager.show$default(adManager3, 0, "i_bs_result", null, null, 12);
        } else {
            if (AdManager.instance == null) {
                AdManager.instance = new AdManager(null);
            }
            AdManager adManager3 = AdManager.instance;
            // When canShow$default returns false, the code preloads with the same first argument,
            // 0, that the show call uses.
            adManager3.preload(0);
        }
        // 8 is View.GONE and 0 is View.VISIBLE, so the animation layout is hidden and the result
        // layout is shown.
        batterySaveActivity.getBinding().animationLayout.setVisibility(8);
        batterySaveActivity.getBinding().resultLayout.setVisibility(0);
        CommonUtils commonUtils = CommonUtils.INSTANCE;
        int memoryUsagePercent = commonUtils.getMemoryUsagePercent(batterySaveActivity);
        String cpuTemperature = commonUtils.getCpuTemperature();
        // When no CPU temperature is available, the second element of the battery info array is
        // turned into the temperature string instead.
        if (cpuTemperature == null) {
            cpuTemperature = commonUtils.getBatteryInfo(batterySaveActivity)[1].toString();
        }
        FloatAndNotificationService floatAndNotificationService = batterySaveActivity.boundService;
        // The service is updated only while bound; the final false is where this differs from the
        // CPU cooler listener, which passes true.
        if (floatAndNotificationService != null) {
            floatAndNotificationService.updateTemperature(batterySaveActivity.appCount, memoryUsagePercent, cpuTemperature, false);
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
    }
}
