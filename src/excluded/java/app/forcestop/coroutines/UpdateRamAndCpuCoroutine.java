/*
 * Coroutine body that pushes the running-app count, a RAM percentage and a label to the bound
 * service, then refreshes the activity's CPU cooler view. The label comes in a Ref.ObjectRef, so
 * the body reads whatever the holder contains when it runs, not what it held at creation.
 */
package app.forcestop.coroutines;

import app.forcestop.service.FloatAndNotificationService;
import app.forcestop.ui.activity.MainActivity;
import app.forcestop.ui.widget.RunningAppsAdapter;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "app.forcestop.ui.activity.MainActivity$updateRamAndCpuReal$2", f = "MainActivity.kt", l = {}, m = "invokeSuspend")
public final class UpdateRamAndCpuCoroutine extends SuspendLambda implements Function2 {
    public final MainActivity activity;
    // A shared holder: create passes this same reference to each copy, so later writes to it are
    // visible.
    public final Ref.ObjectRef<String> label;
    public final int ramPercent;

    public UpdateRamAndCpuCoroutine(MainActivity mainActivity, int i, Ref.ObjectRef<String> objectRef, Continuation<? super UpdateRamAndCpuCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.activity = mainActivity;
        this.ramPercent = i;
        this.label = objectRef;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((UpdateRamAndCpuCoroutine) create((CoroutineScope) obj, (Continuation<?>) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new UpdateRamAndCpuCoroutine(this.activity, this.ramPercent, this.label, (Continuation) continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        androidx.savedstate.d_2.j(obj);
        FloatAndNotificationService floatAndNotificationService = this.activity.boundService;
        // With no bound service the update is skipped, but updateCpuCoolerView still runs below.
        if (floatAndNotificationService != null) {
            RunningAppsAdapter runningAppsAdapter = this.activity.runningAppsAdapter;
            // Checked only when a service is bound; a null adapter then throws
            // UninitializedPropertyAccessException naming runningAppsListAdapter.
            if (runningAppsAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("runningAppsListAdapter");
                throw null;
            }
            // The count is the adapter's full app list size, for example 12 listed apps gives 12
            // whatever is selected.
            int size = runningAppsAdapter.apps.size();
            int i = this.ramPercent;
            floatAndNotificationService.updateTemperature(size, i, this.label.element, false);
        }
        this.activity.updateCpuCoolerView();
        return Unit.INSTANCE;
    }
}
