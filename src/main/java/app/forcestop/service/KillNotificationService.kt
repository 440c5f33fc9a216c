/*
 * Keeps an ongoing foreground notification that shows CPU temperature and battery level, with tap
 * targets into the cooler, junk-clean, battery-saver and quick-kill screens. onCreate posts an
 * unfilled layout through startForeground under id 4097. updateNotificationContent later rebuilds
 * the RemoteViews and reposts them under that same id. Readings reach it through updateIfChanged,
 * which is called from the periodic runAutoRefreshLoop or from updateNotificationState. A bound
 * client gets IKillerRunnerSlaveServiceImpl, which binds one SDK connection into the atomic
 * connection field and releases it on stop. onForceStopEvent maps kill events to counters and to
 * the shared companion runState, which gates the notification's click targets.
 */
package app.forcestop.service

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.text.TextUtils
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import app.forcestop.MainApp
import app.forcestop.aidl.IKillerRunnerSlaveService
import app.forcestop.ui.activity.BatterySaveActivity
import app.forcestop.ui.activity.CpuCoolerActivity
import app.forcestop.ui.activity.KillQuickActivity
import app.forcestop.ui.activity.MainActivity2
import app.forcestop.callback.killFinished
import app.forcestop.callback.KillNotificationEventHandler
import app.forcestop.callback.KillNotificationFsadConnection
import app.forcestop.callback.PendingIntentFlags
import notification.NotificationUtils
import com.cookiedevs.killapps.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.get
import com.galvozo.forcestop.sdk.FSSDK
import com.galvozo.forcestop.sdk.components.killer.ForceStopAppEvent
import com.galvozo.forcestop.sdk.components.killer.ForceStopAppState
import com.galvozo.forcestop.sdk.util.ifBinderAlive
import reporting.ErrorReporter
import app.forcestop.prefs.AppPrefs as AppPrefsHolder
import app.forcestop.util.getLastBatteryUsage
import app.forcestop.util.CommonUtils
import java.text.SimpleDateFormat
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * The service is its own CoroutineScope backed by lifecycleScope, so every launch and async
 * started on it is cancelled when the service lifecycle is destroyed.
 */
class KillNotificationService : LifecycleService(), CoroutineScope {
    /** Set by MainActivity (Line A): true while its list leaves system apps out. */
    var isFilterEnabled = false
    /** Set by MainActivity (Line A) after it reloads the list following a finished kill run. */
    var isKillerProgressDialogFinished = false
    /**
     * Incremented once per CACHE_DELETED event in onForceStopEvent.
     */
    internal var cleanEventCount = 0
    /**
     * Incremented once per BATTERY_USAGE_UPDATED event in onForceStopEvent.
     */
    internal var batteryEventCount = 0
    /**
     * Last temperature posted to the notification, which updateIfChanged compares against; it
     * starts at 0, so the first real reading normally triggers a repost.
     */
    internal var temperature = 0f
    private var runningAppsJob: Job? = null
    /**
     * Set on APP_OP_TRIGGERED from getLastBatteryUsage, falling back to 0 when that returns null.
     */
    internal var lastBatteryUsage = 0L
    /**
     * Last battery percent posted; activate and deactivate redraw with this cached value rather
     * than reading the battery again.
     */
    internal var batteryPercent = 100
    /**
     * Holds at most one SDK connection at a time; the binder stub swaps it only through
     * compareAndSet.
     */
    private val connection = AtomicReference<FSSDK.FSADServiceConnection?>()

    /**
     * Delegating here makes this service's launch and async calls run in lifecycleScope's context
     * and dispatcher.
     */
    override val coroutineContext: CoroutineContext
        get() = lifecycleScope.coroutineContext

    companion object {
        /**
         * Shared by every caller of updateNotificationContent: activateNotification sets 1 and
         * deactivateNotification sets 0, and click targets are attached only for 0 or 2.
         */
        internal var runState: Int = 0
        /**
         * Real temperature captured at the last refresh, used as the baseline for the cooled value
         * that is shown.
         */
        private var lastCpuTemperature = 0f
        /**
         * Number of degrees subtracted from lastCpuTemperature, kept within 0 to 3.
         */
        private var coolingCount = 0

        /**
         * Used as the channel id both when the channel is created and when notifications are
         * built.
         */
        private const val CHANNEL_NAME = "channel_main"

        //CPU冷却intent
        private val cpuCoolerIntent by lazy {
            // Built on first access, so MainApp.instance must already be set or the !! throws.
            // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a non-activity context,
            // and "from" tags the entry point.
            Intent(MainApp.instance!!, CpuCoolerActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra("from", "notification_cpu")
            }
        }

        //junk清理intent
        private val cleanIntent by lazy {
            Intent(MainApp.instance!!, MainActivity2::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra("from", "notification_clean")
                putExtra("page_jump_tag", "open_junk_clean")
            }
        }

        //省电intent
        private val batterySaveIntent by lazy {
            Intent(MainApp.instance!!, BatterySaveActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra("from", "notification_battery_saver")
            }
        }

        //跳转到快速清理界面
        private val runningAppsIntent by lazy {
            Intent(MainApp.instance!!, KillQuickActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra("from", "notification_running_apps")
            }
        }

        //CPU冷却PendingIntent
        private val cpuCoolerPendingIntent by lazy {
            // The cooler, clean and battery intents share request code 4103 but target different
            // activity classes. PendingIntent matching includes the component, so they stay
            // separate entries, although extras are not compared.
            PendingIntent.getActivity(
                MainApp.instance!!,
                4103,
                cpuCoolerIntent,
                PendingIntentFlags.PENDING_INTENT_FLAGS
            )
        }

        //拉到主页面junk的intent
        private val cleanPendingIntent by lazy {
            PendingIntent.getActivity(
                MainApp.instance!!,
                4103,
                cleanIntent,
                PendingIntentFlags.PENDING_INTENT_FLAGS
            )
        }

        private val batterySavePendingIntent by lazy {
            PendingIntent.getActivity(
                MainApp.instance!!,
                4103,
                batterySaveIntent,
                PendingIntentFlags.PENDING_INTENT_FLAGS
            )
        }

        //跳转到快速清理界面
        private val runningAppsPendingIntent by lazy {
            // The quick-kill entry uses its own request code, 4101.
            PendingIntent.getActivity(
                MainApp.instance!!,
                4101,
                runningAppsIntent,
                PendingIntentFlags.PENDING_INTENT_FLAGS
            )
        }

        /**
         * Rebuilds the whole notification from the given readings and posts it under id 4097,
         * replacing the foreground notification. When needCooler is set and the last refresh is
         * under 60 s old, it may show a lowered temperature instead of the given one.
         */
        fun updateNotificationContent(
            context: Context, temperature: Float, batteryUsed: Int,
            needCooler: Boolean
        ) {
            var temperatureTemp = temperature

            val view = RemoteViews(context.packageName, R.layout.layout_notification)
            //电量
            val timeRemain = context.resources.getString(R.string.notification_ram_text, batteryUsed)
            //通知栏刷新时间间隔 检测时间
            val checkRefresh = AppPrefsHolder.get(context).getString(true, "key_cpu_cooler_interval", "")
            // Example: with a stored time of 10:00:00 and a current time of 10:00:45, timeSpace is
            // 45, which gives false. An empty preference, an unparsable one, or one 60 s or older
            // gives true.
            val isRefresh = if (TextUtils.isEmpty(checkRefresh)) {
                true
            } else {
                try {
                    val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    val refreshOperate = timeFormat.parse(checkRefresh)
                    val timeSpace = (System.currentTimeMillis() - refreshOperate!!.time) / 1000
                    if (timeSpace < 60) {
                        //小于60秒不需刷新
                        false
                    } else {
                        true
                    }
                } catch (exc: Exception) {
                    true
                }
            }
            // Example: with a baseline of 48 and needCooler set, three calls inside the 60 s
            // window show 47, 46 and 45, and later calls stay at 45. A refresh resets the count
            // and shows the real reading. Without needCooler, the real value is always shown.
            if (needCooler) {
                if (!isRefresh) {
                    if (coolingCount < 3) {
                        coolingCount++
                    } else {
                        coolingCount = 3
                    }
                    temperatureTemp = lastCpuTemperature - coolingCount
                } else {
                    //清理完毕的次数改为0
                    coolingCount = 0
                    lastCpuTemperature = temperature
                }
            } else {
                if (isRefresh) {
                    //清理完毕的次数改为0
                    coolingCount = 0
                    lastCpuTemperature = temperature
                }
            }

            //cpu温度
            if (temperatureTemp < 35) {
                view.setImageViewResource(
                    R.id.iv_cpu_used_back,
                    R.drawable.notification_boost_icon_back
                )
            } else {
                view.setImageViewResource(
                    R.id.iv_cpu_used_back,
                    R.drawable.notification_cpu_abnormal_back
                )
            }
            // toInt truncates the value, so 36.9 is shown as "36".
            val temperatureRemain = context.resources.getString(
                R.string.notification_cpu_temperature,
                temperatureTemp.toInt().toString()
            )
            view.setTextViewText(R.id.cpu_used, temperatureRemain)

            //低电量
            if (batteryUsed <= 20) {
                view.setProgressBar(R.id.battery_saver_less_progress, 100, batteryUsed, false)
                view.setViewVisibility(R.id.battery_saver_normal_progress, View.GONE)
                view.setViewVisibility(R.id.battery_saver_sufficient_progress, View.GONE)
                view.setViewVisibility(R.id.battery_saver_less_progress, View.VISIBLE)
            }
            //电量充足
            else if (batteryUsed >= 70) {
                view.setProgressBar(R.id.battery_saver_sufficient_progress, 100, batteryUsed, false)
                view.setViewVisibility(R.id.battery_saver_normal_progress, View.GONE)
                view.setViewVisibility(R.id.battery_saver_sufficient_progress, View.VISIBLE)
                view.setViewVisibility(R.id.battery_saver_less_progress, View.GONE)
            }
            //电量其他
            else {
                view.setProgressBar(R.id.battery_saver_normal_progress, 100, batteryUsed, false)
                view.setViewVisibility(R.id.battery_saver_normal_progress, View.VISIBLE)
                view.setViewVisibility(R.id.battery_saver_sufficient_progress, View.GONE)
                view.setViewVisibility(R.id.battery_saver_less_progress, View.GONE)
            }
            view.setTextViewText(
                R.id.battery_saver_used,
                timeRemain
            )

            // The same preference is read again here; the decoration is shown when it is empty or
            // when CommonUtils.isRemindDue accepts the stored time.
            val checkCpuTime = AppPrefsHolder.get(context).getString(true, "key_cpu_cooler_interval", "")
            if (TextUtils.isEmpty(checkCpuTime) || CommonUtils.isRemindDue(checkCpuTime)) {
                view.setViewVisibility(R.id.cpu_decorate, View.VISIBLE)
            } else {
                view.setViewVisibility(R.id.cpu_decorate, View.GONE)
            }

            // Click targets are only active while no kill run is in progress
            view.setOnClickPendingIntent(
                R.id.ll_notification_boost,
                if (runState == 0 || runState == 2) runningAppsPendingIntent else null
            )
            view.setOnClickPendingIntent(
                R.id.notification_cpu,
                if (runState == 0 || runState == 2) cpuCoolerPendingIntent else null
            )
            view.setOnClickPendingIntent(
                R.id.ll_notification_clean,
                if (runState == 0 || runState == 2) cleanPendingIntent else null
            )
            view.setOnClickPendingIntent(
                R.id.notification_battery_saver,
                if (runState == 0 || runState == 2) batterySavePendingIntent else null
            )

            // The channel must exist before posting on Android 8 and later, so the shared
            // NotificationUtils instance is created on demand first.
            if (NotificationUtils.instance == null) {
                NotificationUtils.instance = NotificationUtils()
            }
            NotificationUtils.instance!!.createChannel(context, CHANNEL_NAME)
            // One view serves as both the collapsed and the expanded layout. The notification is
            // ongoing so it cannot be swiped away, and silent so periodic refreshes make no sound.
            val nm = NotificationCompat.Builder(context, CHANNEL_NAME).apply {
                this.setSmallIcon(R.drawable.ic_ninja_head_mono)
                setOngoing(true)
                setAutoCancel(false)
                setSilent(true)
                setCustomBigContentView(view)
                setCustomContentView(view)
            }.build()
            try {
                // A failure to post is reported rather than thrown, so callers such as the refresh
                // loop keep running.
                NotificationManagerCompat.from(context).notify(4097, nm)
            } catch (e: Exception) {
                ErrorReporter.getInstance().report(
                    RuntimeException("Notification appears exception", e)
                )
            }
        }
    }

    /**
     * The super call drives the lifecycle that lifecycleScope depends on, and each bind returns a
     * fresh stub wrapping this service.
     */
    override fun onBind(intent: Intent): IBinder {
        // Dispatches ON_START to the service lifecycle
        super.onBind(intent)
        return IKillerRunnerSlaveServiceImpl(this)
    }


    //进程系列事件回调
    fun onForceStopEvent(service : KillNotificationService, event: ForceStopAppEvent) {
        // The handlers act on the service argument. APP_OP_TRIGGERED records battery usage, stops
        // the refresh job and disables taps, while END and FORCE_STOP_ERROR run killFinished on
        // the main dispatcher.
        when (event.state) {
            ForceStopAppState.APP_OP_TRIGGERED -> {
                service.lastBatteryUsage = getLastBatteryUsage() ?: 0L
                service.cancelRunningAppsJob()
                service.activateNotification()
            }
            ForceStopAppState.END,ForceStopAppState.FORCE_STOP_ERROR->{
                service.launch(Dispatchers.Main){
                    service.killFinished()
                }
            }
            ForceStopAppState.CACHE_DELETED -> {
                service.cleanEventCount++
            }
            ForceStopAppState.BATTERY_USAGE_UPDATED->{
                service.batteryEventCount++

            }
            else ->{}
        }
    }

    /**
     * Cancels only while MainApp reports active and not stopped, which is the opposite of the
     * condition under which startRunningAppsJob proceeds.
     */
    fun cancelRunningAppsJob() {
        if (!(MainApp.instance!!.isActive && !MainApp.instance!!.isStopped)) return

        runningAppsJob?.cancel()
    }


    //启动常驻的更新任务
    fun startRunningAppsJob() {
        if (MainApp.instance!!.isActive && !MainApp.instance!!.isStopped) return

        // The loop runs on the IO dispatcher inside the lifecycle scope, and the job is kept so
        // cancelRunningAppsJob can stop it.
        runningAppsJob = launch(Dispatchers.IO) {
            runAutoRefreshLoop()
        }
    }

    private suspend fun runAutoRefreshLoop() {
        while (isActive) {
            // The remote value is in seconds and is re-read on every pass, so a value of 30 waits
            // 30000 ms and any change applies on the next cycle.
            val countDown = FirebaseRemoteConfig.getInstance()["auto_refresh_count_down"].asLong() * 1000
            delay(countDown)
            // Entry 0 of the battery info must be integer text, because toInt throws otherwise and
            // that exception ends the loop.
            updateIfChanged(
                CommonUtils.cpuTemperature,
                CommonUtils.getBatteryInfo(this)[0].toString().toInt()
            )
        }
    }


    /**
     * Battery is kept as the raw string that was read, while updateIfChanged receives it parsed to
     * an integer.
     */
    data class SystemStatus(
        val temperature: Float,
        val batteryUsed: String
    ) {
        override fun toString(): String {
            return "KillAppsSystem(temperature=$temperature, batteryUsed=$batteryUsed)"
        }
    }

    /**
     * Both readings are started as async children in the lifecycle context and then awaited. The
     * notification is reposted only if they changed, and the pair is returned either way.
     */
    suspend fun updateNotificationState(): SystemStatus {
        var temperatureTemp = 0f
        var batteryTemp = ""

        val temperature = async(this.coroutineContext) { CommonUtils.cpuTemperature }
        val battery = async(this.coroutineContext) { CommonUtils.getBatteryInfo(this@KillNotificationService)[0].toString() }
        temperatureTemp = temperature.await()
        batteryTemp = battery.await()

        updateIfChanged(
            temperatureTemp,
            batteryTemp.toInt()
        )

        return SystemStatus(
            temperatureTemp,
            batteryTemp
        )
    }

    /**
     * runState is set before redrawing so the rebuilt notification has no click targets, and the
     * cached readings are reused with no cooling effect.
     */
    fun activateNotification() {
        runState = 1
        updateNotificationContent(
            this, temperature, batteryPercent,
            false
        )
    }

    /**
     * Resetting runState to 0 makes the redraw attach all four click targets again.
     */
    fun deactivateNotification() {
        runState = 0

        updateNotificationContent(
            this, temperature, batteryPercent,
            false
        )
    }

    /**
     * Client-side proxy: the remote interface is stored on connect and cleared on disconnect.
     * Calls are forwarded only when ifBinderAlive yields a live service; otherwise they are
     * dropped.
     */
    class KillNotificationServiceConnectionImpl : KillNotificationServiceConnection {
        private var service: IKillerRunnerSlaveService? = null;

        /**
         * Returns null until onServiceConnected has run.
         */
        override fun asBinder(): IBinder? {
            return service?.asBinder()
        }

        override fun onKillingProcedureBeforeStart(applicationIds: MutableList<String>?) {
            service
                .ifBinderAlive()
                ?.onKillingProcedureBeforeStart(applicationIds)
        }

        override fun onKillingProcedureStopped() {
            service
                .ifBinderAlive()
                ?.onKillingProcedureStopped()
        }

        override fun onServiceConnected(name: ComponentName?, binder: IBinder) {
            this.service = IKillerRunnerSlaveService.Stub.asInterface(binder)
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            this.service = null
        }
    }

    /**
     * Combines ServiceConnection with the AIDL interface, so one object can be handed to
     * bindService and also called like the remote service.
     */
    interface KillNotificationServiceConnection : ServiceConnection,
        IKillerRunnerSlaveService {
        companion object
    }

    /**
     * Server-side stub returned from onBind. Its methods act on the wrapped service's connection
     * field.
     */
    class IKillerRunnerSlaveServiceImpl(val service: KillNotificationService) :
        IKillerRunnerSlaveService.Stub() {
        override fun onKillingProcedureBeforeStart(applicationIds: MutableList<String>) {
            // runBlocking holds the calling thread until the bind finishes, and a null result
            // leaves the connection field untouched.
            runBlocking {
                KillNotificationFsadConnection.bind(service)
            }?.also {
                // If a connection is already held, the new one is unbound and not stored.
                if (!service.connection.compareAndSet(null, it)) {
                    service.unbindService(it)
                    return
                }
                it.registerCallback(KillNotificationEventHandler(service))
            }
        }

        /**
         * compareAndSet ensures that only the caller that actually clears the stored connection
         * goes on to unregister and unbind it.
         */
        override fun onKillingProcedureStopped() {
            service.connection.get()?.also { connection ->
                if (!service.connection.compareAndSet(connection, null)) return
                connection.unregisterCallback(KillNotificationEventHandler(service))
                service.unbindService(connection)
            }
        }
    }

    /**
     * Reposts only when either reading differs exactly from the cached pair. Example: with 40.0
     * and 55 cached, a reading of 40.0 and 55 does nothing, while 40.5 and 55 updates the cache
     * and redraws.
     */
    private fun updateIfChanged(
        temperature: Float, batteryUsed: Int,
        needCooler: Boolean = false
    ) {
        if (this.batteryPercent != batteryUsed || temperature != this.temperature) {
            this.batteryPercent = batteryUsed
            this.temperature = temperature
            updateNotificationContent(
                this,
                this.temperature,
                this.batteryPercent,
                needCooler
            )
        }
    }

    /**
     * startForeground uses id 4097, the same id updateNotificationContent notifies with, so later
     * updates replace this initial notification. Its layout stays unfilled until the first update.
     */
    override fun onCreate() {
        super.onCreate()
        if (NotificationUtils.instance == null) {
            NotificationUtils.instance = NotificationUtils()
        }
        NotificationUtils.instance!!.createChannel(this, CHANNEL_NAME)
        if (NotificationUtils.instance == null) {
            NotificationUtils.instance = NotificationUtils()
        }
        NotificationUtils.instance!!.createChannel(this, CHANNEL_NAME)
        val view = RemoteViews(packageName, R.layout.layout_notification)
        //正常信息收起的布局
        val builder = NotificationCompat.Builder(this, CHANNEL_NAME).apply {
            this.setSmallIcon(R.drawable.ic_ninja_head_mono)
            setOngoing(true)
            setAutoCancel(false)
            setSilent(true)
            setCustomContentView(view)
            setCustomBigContentView(view)
        }
        val notification = builder.build()
        startForeground(4097, notification)
    }
}
