/*
 * Runs a bound service that force-stops apps on request, either at once or through a delayed
 * action, and is reached over the IKillerRunnerService AIDL interface. Clients call
 * KillerRunnerServiceConnection.connect or withConnected to bind and get a proxy.
 * IKillerRunnerServiceImpl, the binder returned from onBind, turns each call into a coroutine on
 * Dispatchers.IO in the service's lifecycle-bound scope. While created, the service listens on
 * EventBus for accessibility lifecycle events. On an OnBind event it reports the seconds since the
 * last scheduling and wakes every thread waiting on condition.
 */
package app.forcestop.service

import analytics.Analytics
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.SystemClock
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import app.forcestop.MainApp
import app.forcestop.aidl.IKillerRunnerService
import com.galvozo.forcestop.sdk.FSSDK
import com.galvozo.forcestop.sdk.components.service.ForceStopAccessibilityService.LifecycleEvent
import com.galvozo.forcestop.sdk.components.service.ForceStopAccessibilityService.LifecycleEvent.LifecycleEventType
import com.galvozo.forcestop.sdk.util.bindAndAwaitService
import com.galvozo.forcestop.sdk.util.ifBinderAlive
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.forcestop.prefs.AppPrefs
import app.call.doKillApps
import app.forcestop.callback.DelayedKillAction

class KillerRunnerService : LifecycleService(), CoroutineScope {

    /**
     * Coroutines launched through this CoroutineScope run in the lifecycle scope's context, so
     * cancel() in onDestroy stops them along with the lifecycle.
     */
    private val scopeContext = lifecycleScope.coroutineContext

    /**
     * Elapsed-realtime milliseconds of the latest scheduleDelayed call; 0 means nothing is waiting
     * to be reported.
     */
    private var scheduledAt: Long = 0L

    internal val pendingApps = mutableListOf<String>()

    internal val sdk by lazy {
        FSSDK(applicationContext)
    }

    /**
     * Changed only through updateAndGet in scheduleDelayed, so concurrent binder calls see one
     * consistent job.
     */
    private val pendingJob = AtomicReference<Job?>()

    /**
     * onAccessibilityServiceEvent and onDestroy signal under this lock, so a waiter wakes when the
     * accessibility service binds or when this service is destroyed.
     */
    internal val lock = ReentrantLock()

    internal val condition = lock.newCondition()

    private val eventBus = EventBus.getDefault()

    override val coroutineContext: CoroutineContext get() = scopeContext

    /**
     * EventBus delivers every posted LifecycleEvent only between register in onCreate and
     * unregister in onDestroy; all event types except OnBind are ignored.
     */
    @Subscribe
    fun onAccessibilityServiceEvent(event: LifecycleEvent) {
        if (event.eventType == LifecycleEventType.OnBind) {
            val now = SystemClock.elapsedRealtime()
            val duration = now - scheduledAt
            // Integer division truncates: 1999 ms gives 1 s and is reported, while 999 ms gives 0
            // and is skipped by the check below.
            val seconds = duration / 1000
            // Report how many seconds passed between scheduling and the accessibility service being bound
            if (scheduledAt != 0L && seconds != 0L) {
                // The stored position goes into the shared Analytics.params map; both are cleared
                // after tracking so the next report cannot reuse them.
                val position = AppPrefs.getInstance(MainApp.instance!!).getString(false, "position", "")
                if (position != "") {
                    Analytics.params["position"] = position
                }
                Analytics.params["duration"] = seconds
                Analytics.track("setting_guide_success", Analytics.params)
                AppPrefs.getInstance(MainApp.instance!!).putString(false, "position", "")
                Analytics.params.clear()
            }
            // Reset even when nothing was reported, so a later OnBind without a new schedule
            // reports nothing.
            scheduledAt = 0L
            lock.withLock {
                condition.signalAll()
            }
        }
    }

    override fun onBind(intent: Intent): IBinder {
        // LifecycleService needs super.onBind to move its lifecycle; each bind gets a new stub
        // wrapping this service.
        super.onBind(intent)
        return IKillerRunnerServiceImpl(this)
    }

    override fun onCreate() {
        super.onCreate()
        eventBus.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Waiters are signalled after cancelling so none stay blocked on condition once the
        // service is gone.
        cancel()
        lock.withLock {
            condition.signalAll()
        }

        eventBus.unregister(this)
    }

    /**
     * Read in scheduleDelayed: while true, every call launches a new delayed job instead of
     * keeping the pending one.
     */
    internal val started = AtomicBoolean()

    /**
     * Holds only the job from the latest killApps call; cancelOngoing cancels that job.
     */
    internal val ongoingJob = AtomicReference<Job?>()

    interface KillerRunnerServiceConnection : ServiceConnection, IKillerRunnerService {

        companion object {

            suspend fun connect(context: Context): KillerRunnerServiceConnection? {
                return bindAndAwaitService(context, KillerRunnerService::class.java, KillerRunnerServiceConnectionImpl(), KillerRunnerServiceConnection::class.java, IKillerRunnerService::class.java) as KillerRunnerServiceConnection?
            }

            /**
             * Runs block on the proxy and then unbinds; returns false without running block when
             * connect gives null.
             */
            suspend fun withConnected(
                context: Context,
                block: KillerRunnerServiceConnection.() -> Unit
            ): Boolean {
                val connection = connect(context)
                if (connection == null) {
                    return false
                }
                connection.block()
                context.unbindService(connection)
                return true
            }
        }
    }

    /**
     * Client-side proxy: service is set and cleared by the connection callbacks, and each call is
     * skipped when ifBinderAlive returns null.
     */
    class KillerRunnerServiceConnectionImpl internal constructor() : KillerRunnerServiceConnection {
        private var service: IKillerRunnerService? = null
        override fun scheduleDelayed(applicationIds: List<String>) {
            service.ifBinderAlive()?.scheduleDelayed(applicationIds)
        }

        override fun killApps(applicationIds: List<String>) {
            service.ifBinderAlive()?.killApps(applicationIds)
        }

        override fun cancelOngoing() {
            service.ifBinderAlive()?.cancelOngoing()
        }

        override fun onServiceConnected(name: ComponentName?, binder: IBinder) {
            service = IKillerRunnerService.Stub.asInterface(binder)
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            service = null
        }

        override fun asBinder(): IBinder? {
            return service?.asBinder()
        }
    }

    companion object {

        /**
         * Launches the kill on Dispatchers.IO in the service scope and hands that coroutine's
         * scope to doKillApps.
         */
        fun KillerRunnerService.launchKill(applicationIds: List<String>): Job {
            return launch(Dispatchers.IO) {
                doKillApps(applicationIds, this)
            }
        }
    }

    class IKillerRunnerServiceImpl(private val service: KillerRunnerService) :
        IKillerRunnerService.Stub() {
        override fun scheduleDelayed(applicationIds: List<String>) {
            with(service) {
                // Set on every call, even when an already waiting job is kept.
                scheduledAt = SystemClock.elapsedRealtime()
                // The pending job is replaced atomically: a new delayed kill unless one is still
                // waiting and no run has started.
                pendingJob.updateAndGet { job ->
                    if (started.get() || job == null || !job.isActive) {
                        // Worked case: two calls while the first job is still active and started
                        // is false keep the first job, so the second call's list is not used.
                        launch(Dispatchers.IO) { DelayedKillAction(this, this@with, applicationIds).run() }
                    } else job
                }
            }
        }

        override fun killApps(applicationIds: List<String>) {
            // An earlier kill job is not cancelled here; it just stops being reachable by
            // cancelOngoing.
            service.ongoingJob.set(service.launchKill(applicationIds))
        }

        override fun cancelOngoing() {
            // Cancels only the job from killApps; the delayed job in pendingJob is left running.
            service.ongoingJob.get()?.cancel()
        }
    }
}
