package app.forcestop.service

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import app.forcestop.aidl.IKillerRunnerSlaveService
import app.forcestop.callback.KillingProgressReportCoroutine
import com.galvozo.forcestop.sdk.FSSDK
import com.galvozo.forcestop.sdk.FSSDK.FSADServiceConnection
import com.galvozo.forcestop.sdk.components.killer.ForceStopAppEvent
import com.galvozo.forcestop.sdk.util.ifBinderAlive
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class KillerAnalyticsReportService : LifecycleService(), CoroutineScope {

    companion object {
        const val NO_FLAGS = 0
    }

    private fun onForceStopAppEvent(event: ForceStopAppEvent) {
        // Branches on the state's enum position, so reordering that enum changes which branch
        // runs. States 1 and 2 end the session, 3 counts a skipped app, 4 and 5 a stopped one.
        when (event.state.ordinal) {
            1, 2 -> disconnect()
            3 -> skippedCount++
            4, 5 -> killedCount++
            else -> {}
        }
    }

    var killedCount = 0
    var skippedCount = 0
    var canceledByUser = false
    val applicationIds = ArrayList<String>()

    /* Connection to FSSDK */
    var connection = AtomicReference<FSADServiceConnection?>()
    val job = AtomicReference<Job?>()
    val lock = ReentrantLock()
    internal val lockCondition = lock.newCondition()

    override val coroutineContext: CoroutineContext
        get() = lifecycleScope.coroutineContext

    fun disconnect() {
        val connection1 = connection.get() ?: return
        // Only the caller that wins this compare-and-set tears down, so concurrent calls
        // unregister and unbind at most once.
        val result = connection.compareAndSet(connection1, null)

        /* Check result */
        if (!result) {
            return
        }

        /* Disconnect */
        connection1.unregisterCallback(::onForceStopAppEvent)

        /* Unbind service */
        unbindService(connection1)

        // Wakes the IO job parked on the condition so that it can complete.
        lock.withLock {
            lockCondition.signalAll()
        }

        // Drops the job reference without cancelling it, because the signal above already lets the
        // job end.
        job.updateAndGet { null }
    }

    override fun onBind(intent: Intent): IBinder {
        super.onBind(intent)
        return IKillerRunnerSlaveServiceImpl(this)
    }

    override fun onDestroy() {
        // Signal before cancelling. A thread blocked in await is not released by coroutine
        // cancellation alone.
        lock.withLock {
            lockCondition.signalAll()
        }

        job.get()?.cancel()
        disconnect()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.let {
            // A missing extra reads as false. A null intent keeps the previous value.
            canceledByUser = it.getBooleanExtra("isCanceledByUser", false)
        }

        return super.onStartCommand(intent, flags, startId)
    }

    /*
    *
    * Binder implementation
    *
    * */
    class IKillerRunnerSlaveServiceImpl(
        private val service: KillerAnalyticsReportService
    ) : IKillerRunnerSlaveService.Stub() {
        /**
         * Blocks the binder thread until the bind returns. A null connection ends the call with no
         * state changed.
         */
        override fun onKillingProcedureBeforeStart(applicationIds: MutableList<String>) {
            with(service) {
                /* Establish connection to FSSDK */
                val connection = runBlocking { FSADServiceConnection.bindConnection(this@with) }
                    ?: return

                /* Register force stop event */
                if (this.connection.compareAndSet(null, connection)) {
                    // Registers only when no connection is held yet. A repeated call keeps the
                    // first connection and its callback.
                    connection.registerCallback(this::onForceStopAppEvent)
                } else {
                    unbindService(connection)
                }

                this.applicationIds.clear()
                this.applicationIds.addAll(applicationIds)

                // The report starts only when no job is held; an existing job is kept.
                job.updateAndGet { current ->
                    if (current == null) launch(Dispatchers.IO) { KillingProgressReportCoroutine(this@with).run() } else current
                }
            }
        }

        override fun onKillingProcedureStopped() {
            service.disconnect()
        }
    }

    /*
    *
    * Service connection implementation
    *
    * */
    interface KillerAnalyticsReportServiceConnection : ServiceConnection, IKillerRunnerSlaveService {

        companion object
    }

    class KillerAnalyticsReportServiceConnectionImpl : KillerAnalyticsReportServiceConnection {

        private var service: IKillerRunnerSlaveService? = null

        override fun asBinder(): IBinder? {
            return service?.asBinder()
        }

        override fun onKillingProcedureBeforeStart(applicationIds: MutableList<String>) {
            service.ifBinderAlive()?.onKillingProcedureBeforeStart(applicationIds)
        }

        override fun onKillingProcedureStopped() {
            service.ifBinderAlive()?.onKillingProcedureStopped()
        }

        override fun onServiceConnected(name: ComponentName?, binder: IBinder) {
            service = IKillerRunnerSlaveService.Stub.asInterface(binder)
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            service = null
        }
    }
}
