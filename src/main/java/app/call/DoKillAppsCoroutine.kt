/*
 * Runs one kill session at a time: it starts the overlay service, binds four helper services and
 * tells each that the run is starting. It then runs the SDK's kill coroutine in the given scope
 * and waits for it, while a KillTrigger may cancel it early. Afterwards each helper is told the
 * run stopped, the started flag is cleared and ongoingJob is reset. Calls on a null connection are
 * skipped, so a helper that fails to bind does not stop the run.
 */
package app.call

import android.content.Intent
import android.os.Build
import androidx.core.content.ContextCompat
import app.forcestop.aidl.IKillerRunnerSlaveService
import app.forcestop.callback.KillTrigger
import app.forcestop.service.FloatAndNotificationService
import app.forcestop.service.KillerAnalyticsReportService
import app.forcestop.service.KillerOverlayService
import app.forcestop.service.KillNotificationService
import app.forcestop.service.KillerRunnerService
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.galvozo.forcestop.sdk.KillAppsAsyncCoroutine
import com.galvozo.forcestop.sdk.util.bindAndAwaitService
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

internal suspend fun KillerRunnerService.doKillApps(applicationIds: List<String> , scope:CoroutineScope) {
    // An empty list or a disabled accessibility service ends the call before any state changes.
    if(applicationIds.isEmpty()) { return }
    if (!sdk.isOwnAccessibilityServiceEnabled) { return }
    // compareAndSet makes the check and the claim one atomic step, so a concurrent second call
    // returns here while a run is active.
    val changed = started.compareAndSet(false, true)
    if (!changed) {
        return
    }
    // Starting the service, not only binding it, keeps it running after the connections are
    // released.
    Intent(this, KillerOverlayService::class.java).also { if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) ContextCompat.startForegroundService(this@doKillApps, it) else startService(it) }
    // Each bind suspends until connected; a null result leaves that helper's later calls skipped.
    val killerOverlayServiceConnection: KillerOverlayService.KillerOverlayServiceConnection? = bindAndAwaitService(applicationContext, KillerOverlayService::class.java, KillerOverlayService.KillerOverlayServiceConnectionImpl(), KillerOverlayService.KillerOverlayServiceConnection::class.java, IKillerRunnerSlaveService::class.java) as KillerOverlayService.KillerOverlayServiceConnection?
    val killerAnalyticsReportServiceConnection: KillerAnalyticsReportService.KillerAnalyticsReportServiceConnection? = bindAndAwaitService(applicationContext, KillerAnalyticsReportService::class.java, KillerAnalyticsReportService.KillerAnalyticsReportServiceConnectionImpl(), KillerAnalyticsReportService.KillerAnalyticsReportServiceConnection::class.java, IKillerRunnerSlaveService::class.java) as KillerAnalyticsReportService.KillerAnalyticsReportServiceConnection?

    val killNotificationServiceConnection: KillNotificationService.KillNotificationServiceConnection? = bindAndAwaitService(applicationContext, KillNotificationService::class.java, KillNotificationService.KillNotificationServiceConnectionImpl(), KillNotificationService.KillNotificationServiceConnection::class.java, IKillerRunnerSlaveService::class.java) as KillNotificationService.KillNotificationServiceConnection?
    // The older line's notification and float ball follow the run too.
    val floatAndNotificationServiceConnection: FloatAndNotificationService.FloatAndNotificationServiceConnection? = bindAndAwaitService(applicationContext, FloatAndNotificationService::class.java, FloatAndNotificationService.FloatAndNotificationServiceConnectionImpl(), FloatAndNotificationService.FloatAndNotificationServiceConnection::class.java, IKillerRunnerSlaveService::class.java) as FloatAndNotificationService.FloatAndNotificationServiceConnection?

    this@doKillApps.pendingApps.clear()
    this@doKillApps.pendingApps.addAll(applicationIds)
    if (this@doKillApps.pendingApps.isEmpty()) { FirebaseCrashlytics.getInstance().recordException(RuntimeException("You feed me zero apps to kill")) }
    // Helpers are notified in a fixed order before the kill job starts.
    killerOverlayServiceConnection?.onKillingProcedureBeforeStart(applicationIds)
    killerAnalyticsReportServiceConnection?.onKillingProcedureBeforeStart(applicationIds)
    killNotificationServiceConnection?.onKillingProcedureBeforeStart(applicationIds)
    floatAndNotificationServiceConnection?.onKillingProcedureBeforeStart(applicationIds)


    // The SDK coroutine is launched in the caller's scope and returns a deferred job that is
    // awaited below.
    val killAppsAsyncJob = KillAppsAsyncCoroutine(sdk, applicationIds)(scope)
    // Cancels the killing job when the screen turns off or system dialogs are closed
    val killTrigger = KillTrigger(this, scope.coroutineContext) {
        killAppsAsyncJob.cancel()
    }
    killTrigger.start()
    try {
        // Cancellation by the trigger surfaces here and is swallowed so the cleanup below always
        // runs.
        killAppsAsyncJob.await()
    } catch (e: CancellationException) {
    }
    // The trigger stops watching once the job has finished or been cancelled.
    killTrigger.stop()
    killerOverlayServiceConnection?.onKillingProcedureStopped()
    killerAnalyticsReportServiceConnection?.onKillingProcedureStopped()
    killNotificationServiceConnection?.onKillingProcedureStopped()
    floatAndNotificationServiceConnection?.onKillingProcedureStopped()
    // Clearing started only after every helper has been notified means the next call can claim a
    // run only once this one has fully wound down.
    started.compareAndSet(true, false)
    ongoingJob.set(null)
}
