/*
 * Finishes the CPU cooler screen once its animation ends. It records a timestamp, closes the
 * cancel dialog, logs the result event, then shows an ad or preloads one. It then swaps the
 * animation view for the result view and sends app count, memory use and a temperature to the
 * bound service. The other three callbacks do nothing.
 */
package app.forcestop.coroutines;

import android.animation.Animator;

import ads.AdManager;

import app.forcestop.service.FloatAndNotificationService;
import app.forcestop.ui.activity.CpuCoolerActivity;

import app.dialog.NormalCancelDialog;

import app.forcestop.util.CommonUtils;

public final class CpuCoolerAnimatorListener implements Animator.AnimatorListener {
    public final CpuCoolerActivity activity;

    public CpuCoolerAnimatorListener(CpuCoolerActivity cpuCoolerActivity) {
        this.activity = cpuCoolerActivity;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        CpuCoolerActivity cpuCoolerActivity = this.activity;
        CommonUtils.INSTANCE.saveTimestamp(cpuCoolerActivity, "key_cpu_cooler_interval");
        cpuCoolerActivity.isReady = false;
        NormalCancelDialog normalCancelDialog = cpuCoolerActivity.cancelDialog;
        // Only an existing dialog that is still showing gets dismissed.
        if (normalCancelDialog != null && normalCancelDialog.isShowing()) {
            normalCancelDialog.dismiss();
        }
        // Every read of AdManager.instance repeats this check, creating the shared instance
        // without an activity if it is missing.
        if (AdManager.instance == null) {
            AdManager.instance = new AdManager(null);
        }
        AdManager adManager = AdManager.instance;
        adManager.logEvent("i_cpuc_result");
        if (AdManager.instance == null) {
            AdManager.instance = new AdManager(null);
        }
        AdManager adManager2 = AdManager.instance;
        if (AdManager.canShow$default(adManager2, 0, null, 2)) {
            // Set only when the ad is shown here. CpuCoolerClickListener checks it on exit so it
            // does not request the same ad again.
            cpuCoolerActivity.hasPendingWork = true;
            if (AdManager.instance == null) {
                AdManager.instance = new AdManager(null);
            }
            AdManager adManager3 = AdManager.instance;
            AdManager.show$default(adManager3, 0, "i_cpuc_result", null, null, 12);
        } else {
            if (AdManager.instance == null) {
                AdManager.instance = new AdManager(null);
            }
            AdManager adManager3 = AdManager.instance;
            // If canShow$default returns false, the code preloads with the same first argument, 0,
            // used by the show call.
            adManager3.preload(0);
        }
        // View.GONE (8) hides the animation layout and View.VISIBLE (0) shows the result layout.
        cpuCoolerActivity.getBinding().animationLayout.setVisibility(8);
        cpuCoolerActivity.getBinding().resultLayout.setVisibility(0);
        CommonUtils commonUtils = CommonUtils.INSTANCE;
        int memoryUsagePercent = commonUtils.getMemoryUsagePercent(cpuCoolerActivity);
        String cpuTemperature = commonUtils.getCpuTemperature();
        // When no CPU temperature is available, the second element of the battery info array
        // becomes the temperature string.
        if (cpuTemperature == null) {
            cpuTemperature = commonUtils.getBatteryInfo(cpuCoolerActivity)[1].toString();
        }
        FloatAndNotificationService floatAndNotificationService = cpuCoolerActivity.boundService;
        // Skipped while no service is bound; the trailing true is where this differs from the
        // battery-save listener's false.
        if (floatAndNotificationService != null) {
            floatAndNotificationService.updateTemperature(cpuCoolerActivity.appCount, memoryUsagePercent, cpuTemperature, true);
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
    }
}
