/*
 * Coroutine body that waits on the runner service's lock and condition for up to 15 seconds and
 * then, if it was signalled and its scope is still active, hands the service's ongoingJob to
 * ResultFallbackOperator for the given application ids. ServiceStateUpdater builds it with a null
 * completion and launches it. create and invoke copy the service and id list into a fresh instance
 * and fill the scope field before invokeSuspend reads it. The wait and the job update share the
 * service's lock, condition and ongoingJob reference.
 */
package app.call;

import androidx.savedstate.ResultChecks;

import app.forcestop.service.KillerRunnerService;

import async.CoroutineScope;

import continuations.Continuation;

import coroutines.DebugMetadata;
import coroutines.SuspendLambda;

import functions.BinaryFunction;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Lock;

import runtime.Unit;

import scopes.ScopeStatus;

@DebugMetadata(c = "app.forcestop.service.KillerRunnerService$scheduleDelayed$1$1", f = "KillerRunnerService.kt", l = {}, m = "invokeSuspend")
public final class DelayedScheduleTask extends SuspendLambda implements BinaryFunction {
    // Coroutine scope passed to create or invoke; invokeSuspend casts it to CoroutineScope to
    // check it is still active, so it must be set before the body runs.
    public Object scope;
    public final KillerRunnerService service;
    public final List<String> applicationIds;

    public DelayedScheduleTask(KillerRunnerService service, List<String> applicationIds, Continuation<? super DelayedScheduleTask> completion) {
        super(2, (Continuation) completion);
        this.service = service;
        this.applicationIds = applicationIds;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        DelayedScheduleTask delayedScheduleTask = new DelayedScheduleTask(this.service, this.applicationIds, (Continuation) completion);
        delayedScheduleTask.scope = obj;
        return (Continuation<Unit>) (Continuation) delayedScheduleTask;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        Continuation continuation = (Continuation) completion;
        DelayedScheduleTask delayedScheduleTask = new DelayedScheduleTask(this.service, this.applicationIds, continuation);
        delayedScheduleTask.scope = (CoroutineScope) scope;
        Unit unit = Unit.INSTANCE;
        delayedScheduleTask.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            ResultChecks.throwOnFailure(obj);
            CoroutineScope scopeBackground = (CoroutineScope) this.scope;
            KillerRunnerService runnerService = this.service;
            Lock lock = runnerService.lock;
            // Condition.await requires the lock to be held, and the finally releases it even when
            // the wait is interrupted.
            lock.lock();
            boolean await;
            try {
                // waits up to 15 seconds for the service to signal
                await = runnerService.condition.await(15L, TimeUnit.SECONDS);
            } finally {
                lock.unlock();
            }
            // A timed-out wait, which returns false, or a cancelled scope skips the job update,
            // and the task still completes with Unit.
            if (await && ScopeStatus.isActive(scopeBackground)) {
                KillerRunnerService killerRunnerService = this.service;
                AtomicReference atomicReference = killerRunnerService.ongoingJob;
                List<String> list = this.applicationIds;
                // updateAndGet passes the current ongoingJob to ResultFallbackOperator and stores
                // whatever it returns.
                atomicReference.updateAndGet(new ResultFallbackOperator(killerRunnerService, list));
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Any throwable, including an InterruptedException from await, leaves through
            // sneakyThrow without being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions such as InterruptedException without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
