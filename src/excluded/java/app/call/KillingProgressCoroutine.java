/*
 * Reports the start and end of a force-stop run to analytics. It logs killing_start with the
 * number of application ids, then blocks on the service's condition until another thread signals
 * it. It then logs killing_end with counts, the change in available memory and whether the user
 * cancelled. Both events go through the shared AppReportLogger.params map, which is cleared after
 * each event. invoke runs the body at once on the calling thread and returns Empty.INSTANCE, while
 * create only builds a fresh instance for the given continuation.
 */
package app.call;

import android.util.Log;

import analytics.Analytics;

import app.forcestop.service.KillerAnalyticsReportService;

import callbacks.Resumable;
import common.Empty;
import coroutines.DebugInfo;
import coroutines.SuspendBlock;
import lambdas.TwoArgFunction;
import report.AppReportLogger;
import tasks.Scope;
import util.MemoryUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Lock;

@DebugInfo(c = "app.forcestop.service.KillerAnalyticsReportService$inKillingProgress$1", f = "KillerAnalyticsReportService.kt", l = {}, m = "invokeSuspend")
public final class KillingProgressCoroutine extends SuspendBlock implements TwoArgFunction {
    public final KillerAnalyticsReportService service;

    public KillingProgressCoroutine(KillerAnalyticsReportService killerAnalyticsReportService, Resumable<? super KillingProgressCoroutine> continuation) {
        super(2, (Resumable) continuation);
        this.service = killerAnalyticsReportService;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        Resumable continuation = (Resumable) obj2;
        KillingProgressCoroutine killingProgressCoroutine = new KillingProgressCoroutine(this.service, continuation);
        Empty unit = Empty.INSTANCE;
        // The body runs to completion inside this call, so the blocking await holds the caller's
        // thread. ServiceStateMapper launches the block on Schedulers.BACKGROUND.
        killingProgressCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Resumable<Empty> create(Object obj, Resumable<?> continuation) {
        return (Resumable<Empty>) (Resumable) new KillingProgressCoroutine(this.service, (Resumable) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            androidx.savedstate.d_2.j(obj);
            AppReportLogger appReportLogger = AppReportLogger.INSTANCE;
            int size = this.service.applicationIds.size();
            Log.d("AppReport", "reportKillStart: count = " + size);
            Map<String, Object> params = AppReportLogger.params;
            Integer countToKill = size;
            HashMap<String, Object> map = (HashMap) params;
            map.put("count_to_kill", countToKill);
            Analytics.Tracker tracker = Analytics.TRACKER;
            tracker.logEvent("killing_start", params);
            map.clear();
            // Available memory is sampled before the wait and again after it, and either sample
            // may be null.
            Long memoryBefore = MemoryUtil.getAvailableMemory();
            KillerAnalyticsReportService killerAnalyticsReportService = this.service;
            Lock lock = killerAnalyticsReportService.lock;
            // Condition.await needs the lock held and releases it while waiting. The finally
            // unlocks even when await is interrupted, and that interruption then escapes through
            // sneakyThrow.
            lock.lock();
            Empty unit;
            try {
                killerAnalyticsReportService.condition.await();
                unit = Empty.INSTANCE;
            } finally {
                lock.unlock();
            }
            Long memoryAfter = MemoryUtil.getAvailableMemory();
            // If either sample is missing the value is -1, and its absolute value reports 1.
            // Otherwise the sign is dropped: 800 before and 1200 after gives 400.
            long abs = Math.abs(memoryBefore != null && memoryAfter != null ? memoryBefore.longValue() - memoryAfter.longValue() : -1L);
            int total = this.service.applicationIds.size();
            KillerAnalyticsReportService reportService = this.service;
            // count_killed takes skippedCount and count_unkilled takes the rest. For example, 10
            // ids with skippedCount 3 report 3 and 7. The size is read after the wait, so any
            // change to applicationIds during the wait is reflected.
            int killedNum = reportService.skippedCount;
            int aliveNum = total - killedNum;
            boolean canceledByUser = reportService.canceledByUser;
            Log.d("AppReport", androidx.media2.common.c_2.a("reportKillEnd: killedNum = ", killedNum, " ,aliveNum = ", aliveNum, " , memory = ").append(abs).append(", isCanceledByUser=").append(canceledByUser).toString());
            map.put("count_killed", killedNum);
            map.put("count_unkilled", aliveNum);
            map.put("saved_memory", abs);
            map.put("user_canceled", canceledByUser);
            tracker.logEvent("killing_end", params);
            map.clear();
            return unit;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Lets the InterruptedException of await() pass without a throws clause.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
