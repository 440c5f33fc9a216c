/*
 * Coroutine body that passes the adapter's selected package names to the killer service and then
 * empties the selection. The kill flag decides whether the service stops them now or schedules
 * them. create copies activity and flag for each launch, and invoke starts the copy right away.
 */
package app.forcestop.coroutines;

import app.forcestop.aidl.IKillerRunnerService;
import app.forcestop.ui.activity.MainActivity;
import app.forcestop.ui.widget.RunningAppsAdapter;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "app.forcestop.ui.activity.MainActivity$buttonKillAllClick$2", f = "MainActivity.kt", l = {}, m = "invokeSuspend")
public final class KillRunningAppsCoroutine extends SuspendLambda implements Function2 {
    public final boolean kill;
    public final MainActivity activity;

    public KillRunningAppsCoroutine(MainActivity activity, boolean z, Continuation<? super KillRunningAppsCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.activity = activity;
        this.kill = z;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((KillRunningAppsCoroutine) create((CoroutineScope) obj, (Continuation<?>) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new KillRunningAppsCoroutine(this.activity, this.kill, (Continuation) continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        androidx.savedstate.d_2.j(obj);
        RunningAppsAdapter runningAppsAdapter = this.activity.runningAppsAdapter;
        if (runningAppsAdapter != null) {
            // The adapter's own list is passed. The clear below runs only after the service call
            // returns, so swapping the two steps would hand the service an emptied list.
            List<String> list = runningAppsAdapter.selectedPackages;
            if (this.kill) {
                IKillerRunnerService iKillerRunnerService = this.activity.killerServiceConnection;
                // With no service connected the selection is still cleared below, so the chosen
                // packages are neither killed nor scheduled.
                if (iKillerRunnerService != null) {
                    iKillerRunnerService.killApps(list);
                }
            } else {
                IKillerRunnerService iKillerRunnerService2 = this.activity.killerServiceConnection;
                if (iKillerRunnerService2 != null) {
                    iKillerRunnerService2.scheduleDelayed(list);
                }
            }
            RunningAppsAdapter runningAppsAdapter2 = this.activity.runningAppsAdapter;
            if (runningAppsAdapter2 != null) {
                // Resets the selection so the next action starts with nothing chosen.
                runningAppsAdapter2.selectedPackages.clear();
                return Unit.INSTANCE;
            }
            // The adapter is read again here, and a null value at either read throws
            // UninitializedPropertyAccessException naming runningAppsListAdapter.
            Intrinsics.throwUninitializedPropertyAccessException("runningAppsListAdapter");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("runningAppsListAdapter");
        throw null;
    }
}
