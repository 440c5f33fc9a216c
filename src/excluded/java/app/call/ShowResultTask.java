/*
 * Coroutine body that opens KillingAppsResultActivity once a run ends, passing how many apps were
 * handled and how much memory was saved as intent extras. The count adds the service's killedCount
 * and failedCount, so failed apps are included. savedMemory is passed through unchanged as a long.
 */
package app.call;

import android.content.Context;
import android.content.Intent;

import androidx.savedstate.ResultChecks;

import app.forcestop.service.KillerOverlayService;
import app.forcestop.ui.activity.KillingAppsResultActivity;

import collections.Intrinsics;

import continuations.Continuation;

import coroutines.DebugMetadata;
import coroutines.SuspendLambda;

import functions.BinaryFunction;

import runtime.Unit;

@DebugMetadata(c = "app.forcestop.service.KillerOverlayService$showResult$2", f = "KillerOverlayService.kt", l = {}, m = "invokeSuspend")
public final class ShowResultTask extends SuspendLambda implements BinaryFunction {
    public final KillerOverlayService service;
    public final long savedMemory;

    public ShowResultTask(KillerOverlayService service, long savedMemory, Continuation<? super ShowResultTask> completion) {
        super(2, (Continuation) completion);
        this.service = service;
        this.savedMemory = savedMemory;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ShowResultTask(this.service, this.savedMemory, (Continuation) completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        Continuation continuation = (Continuation) completion;
        ShowResultTask task = new ShowResultTask(this.service, this.savedMemory, continuation);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultChecks.throwOnFailure(result);
        Context applicationContext = service.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        KillerOverlayService overlayService = service;
        // Example: 5 killed and 2 failed gives 7 in extra_kill_apps_count.
        int killedApps = overlayService.killedCount + overlayService.failedCount;
        long savedMemory = this.savedMemory;
        Intrinsics.checkNotNullParameter(applicationContext, "context");
        Intent intent = new Intent(applicationContext, KillingAppsResultActivity.class);
        intent.putExtra("extra_kill_apps_count", killedApps);
        intent.putExtra("extra_saved_memory", savedMemory);
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK. It is needed because the activity is started
        // from the application context rather than from an activity.
        intent.addFlags(268435456);
        applicationContext.startActivity(intent);
        return Unit.INSTANCE;
    }
}
