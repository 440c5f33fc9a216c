/*
 * Runs a foreground service that, on request over an AIDL binder, binds to the FSSDK service,
 * listens for force-stop events and drives a progress overlay for a list of application ids. A
 * client calls onKillingProcedureBeforeStart with the ids. The binder then opens one FSSDK
 * connection, stores the ids and launches the overlay coroutine once. Each event updates the
 * counters and the overlay on the main thread. onKillingProcedureStopped or onDestroy tears down
 * through disconnect, which the atomic connection reference lets run once per connection, and the
 * nested connection class is the client side that forwards calls to the bound binder.
 */
package app.forcestop.service

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.IBinder
import android.provider.Settings
import android.view.Display
import android.view.WindowManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import app.forcestop.MainApp
import app.forcestop.aidl.IKillerRunnerSlaveService
import com.cookiedevs.killapps.R
import com.galvozo.forcestop.sdk.FSSDK
import com.galvozo.forcestop.sdk.FSSDK.FSADServiceConnection
import com.galvozo.forcestop.sdk.components.killer.ForceStopAppEvent
import com.galvozo.forcestop.sdk.util.ifBinderAlive
import app.forcestop.callback.inKillingProgressCoroutine
import app.forcestop.callback.updateProgressCoroutine
import com.cookiedevs.killapps.databinding.KillingAppsOverlayWindowBinding
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class KillerOverlayService : LifecycleService(), CoroutineScope {

    companion object OverlayCompanion {

        /**
         * Checks if the app may draw overlays.
         * On API 23 to 28 this is [Settings.canDrawOverlays], otherwise always true.
         */
        fun hasOverlayPermission(
            appContext: Context = MainApp.instance!!
        ): Boolean {
            // The when has no else branch, so below API 23 control falls through to the final
            // return true.
            when {
                Build.VERSION.SDK_INT in Build.VERSION_CODES.M..Build.VERSION_CODES.P -> {
                    return Settings.canDrawOverlays(appContext)
                }

                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                    return true
                }
            }

            return true
        }
    }

    internal suspend fun updateOverlayLayout() {
        // With no binding there is no overlay to remove. layoutBinding itself is left set after
        // removal.
        val root = layoutBinding?.root ?: return
        // The immediate main dispatcher runs inline when already on the main thread, which lets
        // onDestroy call this under runBlocking without deadlocking.
        withContext(Dispatchers.Main.immediate) {
            windowManager?.removeView(root)
        }
    }

    private fun onForceStopAppEvent(event: ForceStopAppEvent) {
        // Counters change before the binding check, so events are counted even while no overlay
        // exists.
        when (event.state.ordinal) {
            4 -> startedCount++
            5 -> finishedCount++
            else -> {}
        }
        val binding = layoutBinding ?: return
        // For the third of five ids the description becomes "3/5". An id not in appIds gives index
        // -1, "0/5" and no progress update.
        val index = appIds.indexOf(event.applicationId)
        launch(Dispatchers.Main) {
            binding.root.contentDescription = "${index + 1}/${appIds.size}"
            // After the app at index, the next one is named and index + 1 are done.
            if (index != -1) updateProgressCoroutine(binding, index + 1, this@KillerOverlayService, event)
        }
    }

    internal var windowManager: WindowManager? = null
    internal var display: Display? = null
    internal var context: Context? = null

    internal var layoutBinding: KillingAppsOverlayWindowBinding? = null
    /**
     * Sharing lifecycleScope's context ties every launch here to the service lifecycle, so those
     * jobs are cancelled when it is destroyed.
     */
    override val coroutineContext = lifecycleScope.coroutineContext
    /**
     * Built once on first use and shared by onCreate and onStartCommand under notification id 2.
     */
    private val foregroundNotification by lazy {
        val channelId = getString(R.string.notification_channel_foreground_service_id)
        NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.ic_ninja_head_mono)
            .setContentTitle(getString(R.string.notification_killing_apps_now_title))
            .build()
    }

    /**
     * Replaced wholesale by each onKillingProcedureBeforeStart call. Event positions are looked up
     * in it.
     */
    val appIds = ArrayList<String>()
    internal val pendingAppIds = ArrayList<String>()
    var startedCount = 0
    var finishedCount = 0
    var active = false

    internal val sdk by lazy {
        FSSDK(applicationContext)
    }

    /* Connection to FSSDK */
    val connectionRef = AtomicReference<FSADServiceConnection?>()
    /**
     * Holds the overlay job. When it is null, the next start launches a new one.
     */
    val jobRef = AtomicReference<Job?>()
    /**
     * disconnect and onDestroy signal lockCondition to wake any thread waiting on it.
     */
    val lock = ReentrantLock()
    internal val lockCondition = lock.newCondition()

    fun disconnect() {
        val connection1 = connectionRef.get() ?: return
        // Only the caller whose compareAndSet succeeds goes on, so concurrent calls unregister and
        // unbind a connection at most once.
        val result = connectionRef.compareAndSet(connection1, null)

        /* Check result */
        if (!result) {
            return
        }

        /* Disconnect */
        try {
            // Failures here are swallowed so the unbind below still runs.
            connection1.unregisterCallback(::onForceStopAppEvent)
        } catch (_: Exception) {
        }

        /* Unbind service */
        unbindService(connection1)

        lock.withLock {
            lockCondition.signalAll()
        }

        // The job is dropped, not cancelled, so a later start can launch a fresh one.
        jobRef.updateAndGet { null }
    }

    override fun onBind(intent: Intent): IBinder? {
        // LifecycleService needs super.onBind to move its lifecycle forward.
        super.onBind(intent)

        /* Check overlay permission */
        if (!hasOverlayPermission()) {
            // Without the permission no binder is handed out, so clients cannot drive the overlay.
            return null
        }

        return IKillerRunnerSlaveServiceImpl(this)
    }

    override fun onCreate() {
        super.onCreate()

        // Foreground state is entered before the permission check, even when the service then
        // stops itself.
        startForeground(2, foregroundNotification)

        /* Stop service without overlay permission */
        if (!hasOverlayPermission()) {
            stopForeground(true)
            stopSelf()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        /* Remove foreground notification */
        NotificationManagerCompat.from(this).cancel(null, 2)

        runBlocking { updateOverlayLayout() }

        lock.withLock {
            lockCondition.signalAll()
        }

        // After the job is cancelled, disconnect unbinds FSSDK and clears jobRef.
        jobRef.get()?.cancel(null)

        disconnect()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Re-enters foreground on every start command.
        startForeground(2, foregroundNotification)
        return super.onStartCommand(intent, flags, startId)
    }

    /*
    *
    * Binder implementation
    *
    * */
    class IKillerRunnerSlaveServiceImpl(private val service: KillerOverlayService) : IKillerRunnerSlaveService.Stub() {
        /**
         * Runs on a binder thread, which runBlocking holds until the FSSDK bind returns. A null
         * connection leaves appIds and the job untouched.
         */
        override fun onKillingProcedureBeforeStart(applicationIds: MutableList<String>) {
            with(service) {
                val connection = runBlocking {
                    FSADServiceConnection.bindConnection(this@with)
                } ?: return

                /* Register force stop event */
                if (connectionRef.compareAndSet(null, connection)) {
                    connection.registerCallback(this::onForceStopAppEvent)
                } else {
                    unbindService(connection)
                }

                this.appIds.clear()
                this.appIds.addAll(applicationIds)

                // The overlay run starts only when no job is held; an existing job is kept.
                jobRef.updateAndGet { job ->
                    if (job == null) launch(Dispatchers.IO) { inKillingProgressCoroutine() } else job
                }
            }
        }

        override fun onKillingProcedureStopped() {
            // This only ends the FSSDK link. The service keeps running until it is destroyed.
            service.disconnect()
        }
    }

    /*
    *
    * Service connection implementation
    *
    * */
    interface KillerOverlayServiceConnection : ServiceConnection, IKillerRunnerSlaveService {

        /**
         * Combines a ServiceConnection with the AIDL interface so a client binds with this object
         * and calls the service through it.
         */
        companion object
    }

    class KillerOverlayServiceConnectionImpl : KillerOverlayServiceConnection {

        private var service: IKillerRunnerSlaveService? = null

        /**
         * Null until onServiceConnected has run.
         */
        override fun asBinder(): IBinder? {
            return service?.asBinder()
        }

        override fun onKillingProcedureBeforeStart(applicationIds: MutableList<String>) {
            // Calls go through ifBinderAlive and are skipped when it yields null, including before
            // connection.
            service.ifBinderAlive()?.onKillingProcedureBeforeStart(applicationIds)
        }

        override fun onKillingProcedureStopped() {
            service.ifBinderAlive()?.onKillingProcedureStopped()
        }

        override fun onServiceConnected(name: ComponentName?, binder: IBinder) {
            // asInterface wraps the raw binder in a proxy or returns the local stub.
            service = IKillerRunnerSlaveService.Stub.asInterface(binder)
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            service = null
        }
    }
}
