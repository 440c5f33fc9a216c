/*
 * Starts a background progress coroutine only when the given Task is null. In that case it
 * launches one on Schedulers.BACKGROUND and returns it; when a task is already given, it launches
 * nothing and returns null. Variant 0, from the KillerAnalyticsReportService constructor, launches
 * KillingProgressCoroutine. Variant 1, from the KillerOverlayService constructor, takes the
 * default branch and launches InKillingProgressCoroutine.
 */
package app.call;

import app.forcestop.service.KillerAnalyticsReportService;
import app.forcestop.service.KillerOverlayService;

import common.Launcher;

import java.util.function.UnaryOperator;

import tasks.Schedulers;
import tasks.Task;

public final class ServiceStateMapper implements UnaryOperator {

    /**
     * 0 or 1, as set by the constructors; it decides how target is cast and which coroutine is
     * launched.
     */
    public final int variant;
    public final Object target;

    public ServiceStateMapper(KillerAnalyticsReportService killerAnalyticsReportService) {
        this.variant = 0;
        this.target = killerAnalyticsReportService;
    }

    public ServiceStateMapper(KillerOverlayService killerOverlayService) {
        this.variant = 1;
        this.target = killerOverlayService;
    }

    @Override
    public final Object apply(Object obj) {
        int currentVariant = this.variant;
        Task task = null;
        Object targetObject = this.target;
        switch (currentVariant) {
            case 0:
                KillerAnalyticsReportService killerAnalyticsReportService = (KillerAnalyticsReportService) targetObject;
                Task runningReportTask = (Task) obj;
                int defaultValue = KillerAnalyticsReportService.DEFAULT_VALUE;
                // For example, apply(null) launches a block and returns its task T, and a later
                // apply(T) launches nothing and returns null.
                if (runningReportTask == null) {
                    task = Launcher.launch(killerAnalyticsReportService, Schedulers.BACKGROUND, 0, new KillingProgressCoroutine(killerAnalyticsReportService, null), 2, null);
                    break;
                }
                break;
            default:
                KillerOverlayService killerOverlayService = (KillerOverlayService) targetObject;
                Task runningOverlayTask = (Task) obj;
                KillerOverlayService.Companion companion = KillerOverlayService.overlayShowing;
                if (runningOverlayTask == null) {
                    task = Launcher.launch(killerOverlayService, Schedulers.BACKGROUND, 0, new InKillingProgressCoroutine(killerOverlayService, null), 2, null);
                    break;
                }
                break;
        }
        return task;
    }
}
