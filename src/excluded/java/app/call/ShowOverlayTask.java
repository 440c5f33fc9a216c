/*
 * Coroutine body that puts the kill-progress overlay on screen. It sets the group's visibility
 * from the number of handled apps, adds the binding's root view to the service's WindowManager
 * with the given layout params, and then logs and tracks a killing_show event. Any exception
 * during these steps is swallowed and the body returns null instead of Unit, so a caller can tell
 * a shown overlay from a failed one. The service's windowManager must be initialized before this
 * runs.
 */
package app.call;

import android.util.Log;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.savedstate.ResultChecks;

import analytics.AnalyticsTracker;

import app.forcestop.service.KillerOverlayService;

import binding.OverlayBinding;

import collections.Intrinsics;

import continuations.Continuation;

import coroutines.DebugMetadata;
import coroutines.SuspendLambda;

import functions.BinaryFunction;

import report.AppReportLogger;

import runtime.Unit;

@DebugMetadata(c = "app.forcestop.service.KillerOverlayService$showOverlay$2", f = "KillerOverlayService.kt", l = {}, m = "invokeSuspend")
public final class ShowOverlayTask extends SuspendLambda implements BinaryFunction {
    public final OverlayBinding binding;
    public final KillerOverlayService service;
    public final WindowManager.LayoutParams layoutParams;

    public ShowOverlayTask(OverlayBinding binding, KillerOverlayService service, WindowManager.LayoutParams layoutParams, Continuation<? super ShowOverlayTask> completion) {
        super(2, (Continuation) completion);
        this.binding = binding;
        this.service = service;
        this.layoutParams = layoutParams;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ShowOverlayTask(this.binding, this.service, this.layoutParams, (Continuation) completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        Continuation continuation = (Continuation) completion;
        return new ShowOverlayTask(this.binding, this.service, this.layoutParams, continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultChecks.throwOnFailure(result);
        OverlayBinding overlayBinding = binding;
        KillerOverlayService overlayService = service;
        WindowManager.LayoutParams params = layoutParams;
        Unit shown = null;
        try {
            // the group is hidden when only one app is handled
            ((Group) overlayBinding.group).setVisibility(overlayService.applicationIds.size() == 1 ? 8 : 0);
            WindowManager windowManager = overlayService.windowManager;
            if (windowManager == null) {
                // Reaching this branch means the service never set windowManager; the throw null
                // after it only marks that the branch cannot continue.
                Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                throw null;
            }
            // The logging and analytics steps below run only after addView returns without
            // throwing.
            windowManager.addView((ConstraintLayout) overlayBinding.root, params);
            AppReportLogger reportLogger = AppReportLogger.INSTANCE;
            Log.d("AppReport", "reportKilling: ");
            AnalyticsTracker.Companion.logEvent$default(AnalyticsTracker.companion, "killing_show", null, 2);
            shown = Unit.INSTANCE;
        } catch (Exception e) {
            // a failure leaves the overlay hidden and yields null
        }
        return shown;
    }
}
