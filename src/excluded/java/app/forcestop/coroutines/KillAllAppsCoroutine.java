/*
 * Coroutine body that collects the package name of every app in the activity's running-apps
 * adapter. It then hands the whole list to the killer service, which stops the apps now or
 * schedules them for later depending on the kill flag. create builds a fresh copy with the same
 * activity and flag for each launch, and invoke runs that copy at once.
 */
package app.forcestop.coroutines;

import app.forcestop.aidl.IKillerRunnerService;
import app.forcestop.ui.activity.MainActivity;
import app.forcestop.ui.widget.RunningAppsAdapter;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import adapters.AppInfoItem;

@DebugMetadata(c = "app.forcestop.ui.activity.MainActivity$buttonKillAllClick$1", f = "MainActivity.kt", l = {}, m = "invokeSuspend")
public final class KillAllAppsCoroutine extends SuspendLambda implements Function2 {
    // true sends the list to killApps; false sends it to scheduleDelayed.
    public final boolean kill;
    public final MainActivity activity;

    public KillAllAppsCoroutine(MainActivity activity, boolean z, Continuation<? super KillAllAppsCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.activity = activity;
        this.kill = z;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((KillAllAppsCoroutine) create((CoroutineScope) obj, (Continuation<?>) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new KillAllAppsCoroutine(this.activity, this.kill, (Continuation) continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        androidx.savedstate.d_2.j(obj);
        RunningAppsAdapter runningAppsAdapter = this.activity.runningAppsAdapter;
        if (runningAppsAdapter != null) {
            Iterable iterable = runningAppsAdapter.apps;
            // Capacity is the source size when it is a collection, otherwise 10. The list holds
            // one package name per listed app, in adapter order, duplicates kept.
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                arrayList.add(((AppInfoItem) it.next()).info.packageName);
            }
            if (this.kill) {
                IKillerRunnerService iKillerRunnerService = this.activity.killerServiceConnection;
                // With no service connection the list is dropped and the coroutine still completes
                // with Unit.
                if (iKillerRunnerService != null) {
                    iKillerRunnerService.killApps(arrayList);
                }
            } else {
                IKillerRunnerService iKillerRunnerService2 = this.activity.killerServiceConnection;
                if (iKillerRunnerService2 != null) {
                    iKillerRunnerService2.scheduleDelayed(arrayList);
                }
            }
            return Unit.INSTANCE;
        }
        // A null adapter means the lateinit property was never set, so this throws
        // UninitializedPropertyAccessException naming runningAppsListAdapter.
        Intrinsics.throwUninitializedPropertyAccessException("runningAppsListAdapter");
        throw null;
    }
}
