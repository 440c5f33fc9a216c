/*
 * Saves the adapter's hiddenPackages through RunningAppsStore as a coroutine body. create builds a
 * copy bound to a scope without running it, and invoke builds a copy and runs its body at once.
 * invokeSuspend takes a set built from hiddenPackages, logs it and stores it while holding the
 * scope's monitor.
 */
package adapters;

import android.util.Log;

import app.forcestop.ui.widget.RunningAppsListRecyclerViewAdapter;

import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import storage.RunningAppsStore;

import yc.n_2;

@DebugMetadata(c = "app.forcestop.ui.widget.RunningAppsListRecyclerViewAdapter$save$2", f = "RunningAppsListRecyclerViewAdapter.kt", l = {}, m = "invokeSuspend")
public final class SaveRunningAppsContinuation extends SuspendLambda implements Function2 {
	// Set by invoke or create before invokeSuspend runs, which casts it to CoroutineScope.
	public Object scope;
	public final RunningAppsListRecyclerViewAdapter adapter;

	@Override
	public Object invoke(Object obj, Object obj2) {
		CoroutineScope coroutineScope = (CoroutineScope) obj;
		Continuation continuation = (Continuation) obj2;
		SaveRunningAppsContinuation saveRunningAppsContinuation = new SaveRunningAppsContinuation(this.adapter, continuation);
		saveRunningAppsContinuation.scope = coroutineScope;
		Unit unit = Unit.INSTANCE;
		// The body has no suspension points, so the save finishes before invoke returns Unit.
		saveRunningAppsContinuation.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		androidx.savedstate.d_2.j(obj);
		CoroutineScope coroutineScope = (CoroutineScope) this.scope;
		Set set = n_2.m0(this.adapter.hiddenPackages);
		Log.d("FSAPP", "save: Running " + set);
		Unit unit;
		// Locking on the scope object keeps two saves that share one scope from calling
		// RunningAppsStore.save at the same time.
		synchronized (coroutineScope) {
			RunningAppsStore.save(set);
			unit = Unit.INSTANCE;
		}
		return unit;
	}

	@Override
	public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
		SaveRunningAppsContinuation saveRunningAppsContinuation = new SaveRunningAppsContinuation(this.adapter, (Continuation) continuation);
		saveRunningAppsContinuation.scope = obj;
		return (Continuation<Unit>) (Continuation) saveRunningAppsContinuation;
	}

	public SaveRunningAppsContinuation(RunningAppsListRecyclerViewAdapter runningAppsAdapter, Continuation<? super SaveRunningAppsContinuation> continuation) {
		// The arity of 2 matches the two arguments of Function2.
		super(2, (Continuation) continuation);
		this.adapter = runningAppsAdapter;
	}
}
