/*
 * Keeps a foreground service alive with an ongoing custom notification that shows the running-app
 * count, RAM percentage and a CPU temperature, and can put a floating overlay ball on screen while
 * the app is in the background. Clients bind to it and call the IKillerRunnerSlaveService stub,
 * which binds the SDK's FSADServiceConnection before a kill run and registers onForceStopEvent as
 * its callback. Those events switch the notification state, hide the ball and count stopped and
 * failed apps. showFloatBall also starts an IO loop that samples the device and feeds
 * updateTemperature, which rebuilds the notification only when a value changed. The notification
 * is posted under id 4100, so onCreate's startForeground call must come first and every later
 * rebuild replaces it.
 */
package app.forcestop.service

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.PixelFormat
import android.graphics.Point
import android.os.Build
import android.os.IBinder
import android.provider.Settings
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import app.forcestop.aidl.IKillerRunnerSlaveService
import app.forcestop.ui.activity.CpuCoolerActivity
import app.forcestop.ui.activity.KillQuickActivity
import app.forcestop.ui.activity.KillingAppsResultActivity
import app.forcestop.ui.activity.MainActivity
import app.call.killFinished
import app.forcestop.util.readAvailableMemory
import com.cookiedevs.killapps.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.get
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.galvozo.forcestop.sdk.FSSDK
import com.galvozo.forcestop.sdk.components.killer.ForceStopAppEvent
import com.galvozo.forcestop.sdk.util.ifBinderAlive
import com.tencent.mmkv.MMKV
import floatball.FloatBall
import floatball.FloatBallTouchListener
import java.text.SimpleDateFormat
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.forcestop.prefs.AppPrefs
import app.forcestop.util.CommonUtils
import app.forcestop.util.ForegroundChecker

/**
 * Bound foreground service whose mutable fields are the state read by every notification rebuild,
 * written both from the main thread and from the IO refresh loop.
 */
class FloatAndNotificationService : LifecycleService(), CoroutineScope {

    /**
     * Last temperature text given to updateTemperature and compared there with TextUtils.equals;
     * while it is null, setWorkingState and setNormalState substitute a placeholder string.
     */
    var contentText: String? = null
    /**
     * 0, 1 or 2 selects the button label, the button's click target and whether the RAM, running
     * and CPU areas react to taps; setWorkingState sets 1 and setNormalState sets 0.
     */
    var procedureState: Int = 0
    /**
     * -1 marks "not sampled yet", so the first real sample always differs and makes
     * updateTemperature rebuild; before that, -1 reaches the notification unchanged.
     */
    var runningAppCount: Int = -1
    var ramPercent: Int = -1
    /**
     * Baseline temperature that the step-down in updateNotification parses with toInt, so it must
     * hold an integer string when that path runs.
     */
    var cpuTemperature: String? = null
    /**
     * Degrees subtracted from cpuTemperature after a recent cooling, kept in 0..3.
     */
    var cpuCoolStep: Int = 0
    /**
     * Incremented by force-stop events with ordinals 4 and 5; this class never resets them.
     */
    var stoppedCount = 0
    var errorCount = 0
    /**
     * Passed to CommonUtils.getRunningAppsNum on each refresh tick.
     */
    var isKillingActive = false
    /**
     * Handle of the refresh loop started by showFloatBall; hideFloatBall cancels it.
     */
    var refreshJob: Job? = null
    var hasUpdated = false
    /**
     * Set from readAvailableMemory when an event with ordinal 0 arrives.
     */
    var lastRefreshTime: Long = 0

    /**
     * Opens MainActivity in a cleared task with start_and_kill set; reached from the notification
     * button while procedureState is 0.
     */
    private val mainIntent: Intent by lazy {
        Intent(this, MainActivity::class.java).apply {
            this.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            this.putExtra("start_and_kill", true)
        }
    }

    private val cpuCoolerIntent: Intent by lazy {
        Intent(this, CpuCoolerActivity::class.java).apply {
            this.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
    }

    /**
     * Up to API 23 only FLAG_CANCEL_CURRENT is used; above it FLAG_IMMUTABLE is added, since newer
     * Android versions require a mutability flag on PendingIntents.
     */
    private val cpuCoolerPendingIntent: PendingIntent by lazy {
        PendingIntent.getActivity(this, 4103, cpuCoolerIntent, if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) PendingIntent.FLAG_CANCEL_CURRENT else PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    private val mainPendingIntent: PendingIntent by lazy {
        PendingIntent.getActivity(this, 4102, mainIntent, if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) PendingIntent.FLAG_CANCEL_CURRENT else PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    private val resultIntent: Intent by lazy {
        Intent(this, KillingAppsResultActivity::class.java).apply {
            this.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            this.putExtra("from_float_ball_or_notification", true)
        }
    }

    private val resultPendingIntent: PendingIntent by lazy {
        PendingIntent.getActivity(this, 4102, resultIntent, if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) PendingIntent.FLAG_CANCEL_CURRENT else PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    /**
     * Refers to killQuickIntent declared below; both are lazy, so the order does not matter and
     * the Intent is built on first access.
     */
    private val killQuickPendingIntent: PendingIntent by lazy {
        PendingIntent.getActivity(this, 4101, killQuickIntent, if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) PendingIntent.FLAG_CANCEL_CURRENT else PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    private val killQuickIntent: Intent by lazy {
        Intent(this, KillQuickActivity::class.java).apply {
            this.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
    }

    /**
     * Holds at most one bound SDK connection; the binder methods change it only through
     * compareAndSet, so concurrent start and stop calls cannot register or unbind twice.
     */
    val connection: AtomicReference<FSSDK.FSADServiceConnection> = AtomicReference()

    /**
     * Re-renders with the cached counts and text rather than fresh samples, so only the button and
     * click targets change.
     */
    fun setWorkingState() {
        procedureState = 1
        if (contentText == null) {
            contentText = getString(R.string.notification_content_null)
        }
        // false means the temperature line is rewritten only when no cooling happened in the last
        // 60 seconds.
        updateNotification(runningAppCount, ramPercent, contentText!!, false)
    }

    fun setNormalState() {
        procedureState = 0
        if (contentText == null) {
            contentText = getString(R.string.notification_content_null)
        }
        updateNotification(runningAppCount, ramPercent, contentText!!, false)
    }

    /**
     * Builds a fresh RemoteViews on every call, so any view not set here shows the layout's
     * default; the result replaces the foreground notification through the shared id 4100.
     */
    fun updateNotification(runningNum: Int, memoryNum: Int, content: String, hasTemperatureUpdated: Boolean) {
        val remoteViews = RemoteViews(packageName, R.layout.layout_notification)
        // The layout is shared with KillNotificationService; this service's own block starts hidden.
        remoteViews.setViewVisibility(R.id.notification_line_a, View.VISIBLE)
        run {
            var ramText = resources.getString(R.string.notification_ram_text)
            // The {used} placeholder receives memoryNum; for example, 73 yields the RAM text with
            // 73 in it.
            ramText = ramText.replace("{used}", memoryNum.toString())
            // true when no CPU cooling is recorded or the last one is at least 60 seconds ago
            val coolerTime = AppPrefs.getInstance(this).getString(true, "key_cpu_cooler_interval", "")
            var needUpdate = true
            if (!coolerTime.isNullOrEmpty()) {
                needUpdate = try {
                    // The timestamp is parsed with the default locale and time zone; an
                    // unparseable value lands in the catch and counts as "needs update".
                    val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(coolerTime)!!
                    ((System.currentTimeMillis() - date.time) / 1000) >= 60
                } catch (e: Exception) {
                    true
                }
            }
            // Four cases: hasTemperatureUpdated with a recent cooling steps the reading down;
            // without a recent cooling, either flag resets the baseline to content; false with a
            // recent cooling leaves cpu_used at the layout default. Example: baseline "45" and
            // three updates within 60 seconds show 44, 43 and 42, then stay at 42.
            if (hasTemperatureUpdated) {
                if (!needUpdate) {
                    // shortly after cooling the shown temperature drops by up to 3 degrees
                    cpuCoolStep = if (cpuCoolStep < 3) cpuCoolStep + 1 else 3
                    if (null != cpuTemperature) {
                        // The step-down subtracts from the stored baseline, not from content, so
                        // repeated calls do not compound beyond three degrees.
                        val tem = cpuTemperature!!.toInt() - cpuCoolStep
                        val temText = resources.getString(R.string.notification_cpu_temperature).replace("{temperature}", tem.toString())
                        remoteViews.setTextViewText(R.id.cpu_used, temText)
                    }
                } else {
                    cpuCoolStep = 0
                    cpuTemperature = content
                    val temText = resources.getString(R.string.notification_cpu_temperature).replace("{temperature}", content)
                    remoteViews.setTextViewText(R.id.cpu_used, temText)
                }
            } else {
                if (needUpdate) {
                    cpuCoolStep = 0
                    cpuTemperature = content
                    val temText = resources.getString(R.string.notification_cpu_temperature).replace("{temperature}", content)
                    remoteViews.setTextViewText(R.id.cpu_used, temText)
                }
            }
            // Set after the temperature block, but ramText was computed before it, so the order
            // has no effect on the RAM line.
            remoteViews.setTextViewText(R.id.ram_used, ramText)
        }
        remoteViews.setTextViewText(R.id.running_num, runningNum.toString())
        // Maximum 100 means memoryNum is read as a percentage; values above 100 show a full bar.
        remoteViews.setProgressBar(R.id.ram_progress, 100, memoryNum, false)
        run {
            val time = AppPrefs.getInstance(this).getString(true, "key_cpu_cooler_interval", "")
            // The cpu_decorate marker is shown when no cooling was ever recorded or when
            // CommonUtils.isRemindDue reports the stored time as due.
            if (time.isNullOrEmpty() || CommonUtils.isRemindDue(time)) {
                remoteViews.setViewVisibility(R.id.cpu_decorate, View.VISIBLE)
            } else {
                remoteViews.setViewVisibility(R.id.cpu_decorate, View.GONE)
            }
        }
        // Passing null removes the click handler, so in state 1 the three info areas ignore taps.
        remoteViews.setOnClickPendingIntent(R.id.notification_ram, if (procedureState == 0 || procedureState == 2) killQuickPendingIntent else null)
        remoteViews.setOnClickPendingIntent(R.id.notification_running, if (procedureState == 0 || procedureState == 2) killQuickPendingIntent else null)
        remoteViews.setOnClickPendingIntent(R.id.notification_cpu, if (procedureState == 0 || procedureState == 2) cpuCoolerPendingIntent else null)
        remoteViews.setViewVisibility(R.id.notify_button_decorate, if (procedureState == 0) View.VISIBLE else View.GONE)
        // Any state other than 0, 1 or 2 falls back to the working label and, below, to no click
        // target.
        val resId = when (procedureState) {
            0 -> R.string.notification_button_normal
            1 -> R.string.notification_button_working
            2 -> R.string.notification_button_finished
            else -> R.string.notification_button_working
        }
        remoteViews.setTextViewText(R.id.notify_button, resources.getText(resId))
        remoteViews.setOnClickPendingIntent(R.id.notify_button, when (procedureState) {
            0 -> mainPendingIntent
            1 -> null
            2 -> resultPendingIntent
            else -> null
        })
        val builder = NotificationCompat.Builder(this, getString(R.string.notification_channel_foreground_service_id))
        val notification = builder.setSmallIcon(R.drawable.ic_ninja_head_mono).setOngoing(true).setOnlyAlertOnce(true).setCustomContentView(remoteViews).build()
        // Posting failures are recorded to Crashlytics instead of propagating, so a failing update
        // never stops the caller or the refresh loop.
        try {
            val notificationManagerCompat = NotificationManagerCompat.from(this)
            notificationManagerCompat.notify(4100, notification)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(RuntimeException("Notification appears exception ${e.message}", e))
        }
    }

    /**
     * Coroutines launched on this scope run in lifecycleScope and are cancelled when the service's
     * lifecycle is destroyed.
     */
    override val coroutineContext: CoroutineContext
        get() = lifecycleScope.coroutineContext

    /**
     * super.onBind lets LifecycleService dispatch its lifecycle event; each bind returns a new
     * stub that shares this service's state.
     */
    override fun onBind(intent: Intent): IBinder {
        super.onBind(intent)
        return IKillerRunnerSlaveServiceImpl(this)
    }

    override fun onCreate() {
        super.onCreate()
        val channelId = getString(R.string.notification_channel_foreground_service_id)
        // An empty layout is enough to satisfy startForeground; the counts appear only once
        // updateNotification runs.
        val remoteViews = RemoteViews(packageName, R.layout.layout_notification)
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
        val notification = notificationBuilder.setSmallIcon(R.drawable.ic_ninja_head_mono).setOngoing(true).setOnlyAlertOnce(true).setCustomContentView(remoteViews).build()
        this.startForeground(4100, notification)
    }

    /**
     * Shows either the normal ball or the "finished" ball, then starts the refresh loop even when
     * the block below exits early.
     */
    fun showFloatBall() {
        // In the foreground neither the ball nor the refresh loop is started.
        if (ForegroundChecker.isAppInForeground(this)) {
            return
        }
        if (!AppPrefs.getInstance(this).getBoolean(true, "is_show_float_ball", true)) {
            return
        }
        val floatBall = FloatBall.getInstance(this)
        val mmkv: MMKV = AppPrefs.getInstance(floatBall.context).getMmkv(true)!!
        run showBall@{
            // -1 is the default when no killed-apps count is stored, which selects the normal
            // ball.
            if (mmkv.decodeInt("key_apps_killed_num", -1) == -1) {
                // no finished kill yet: show the normal ball
                val context = floatBall.context
                val normalView = floatBall.normalView
                // An existing normal view is only made visible again, not added to the window a
                // second time.
                if (normalView != null) {
                    normalView.visibility = View.VISIBLE
                } else {
                    val sdkInt = Build.VERSION.SDK_INT
                    if (sdkInt >= Build.VERSION_CODES.M) {
                        if (!Settings.canDrawOverlays(context)) {
                            // Leaves only the showBall block, so the refresh loop below still
                            // starts.
                            return@showBall
                        }
                        val showFloatBall = AppPrefs.getInstance(context).getBooleanOrNull(true, "is_show_float_ball")
                        if (showFloatBall != null && !showFloatBall) {
                            return@showBall
                        }
                    }
                    // The WindowManager is cached on FloatBall and reused by later calls.
                    if (floatBall.floatNormalWindowManager == null) {
                        floatBall.floatNormalWindowManager = context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    }
                    val screenHeight: Int
                    // On API 30+, usable size is the bounds minus navigation-bar and cutout
                    // insets; for example, 1080x2400 with 0 side insets and 150 top-plus-bottom
                    // gives 1080x2250. Older versions use defaultDisplay.getSize.
                    if (sdkInt >= Build.VERSION_CODES.R) {
                        val windowMetrics = floatBall.floatNormalWindowManager!!.currentWindowMetrics
                        val windowInsets = windowMetrics.windowInsets
                        val insets = windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars() or WindowInsets.Type.displayCutout())
                        val insetsWidth = insets.right + insets.left
                        val insetsHeight = insets.top + insets.bottom
                        val bounds = windowMetrics.bounds
                        floatBall.screenWidth = bounds.width() - insetsWidth
                        screenHeight = bounds.height() - insetsHeight
                    } else {
                        val point = Point()
                        floatBall.floatNormalWindowManager!!.defaultDisplay.getSize(point)
                        floatBall.screenWidth = point.x
                        screenHeight = point.y
                    }
                    floatBall.screenHeight = screenHeight
                    val layoutParams = WindowManager.LayoutParams()
                    floatBall.layoutParams = layoutParams
                    layoutParams.packageName = context.packageName
                    layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
                    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
                    layoutParams.flags = -2147221336
                    // API 26+ requires TYPE_APPLICATION_OVERLAY for third-party overlays; older
                    // versions use TYPE_SYSTEM_ALERT.
                    layoutParams.type = if (sdkInt >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
                    layoutParams.format = PixelFormat.RGBA_8888
                    layoutParams.gravity = Gravity.START or Gravity.TOP
                    layoutParams.x = 0
                    // With START|TOP gravity the ball starts at the left edge, halfway down; a
                    // height of 2250 gives y = 1125.
                    layoutParams.y = floatBall.screenHeight / 2
                    val view = LayoutInflater.from(floatBall.context).inflate(R.layout.float_ball_normal, null, false)
                    floatBall.normalView = view
                    // FloatBallTouchListener receives the FloatBall so it can read and change its
                    // layout params and window manager.
                    view!!.setOnTouchListener(FloatBallTouchListener(floatBall))
                    floatBall.floatNormalWindowManager!!.addView(floatBall.normalView, floatBall.layoutParams)
                }
            } else {
                // The normal ball is hidden so only the finished ball shows.
                floatBall.normalView?.visibility = View.GONE
                val context = floatBall.context
                val sdkInt = Build.VERSION.SDK_INT
                if (sdkInt >= Build.VERSION_CODES.M) {
                    if (!Settings.canDrawOverlays(context)) {
                        return@showBall
                    }
                    // As in the normal branch, a missing preference counts as shown.
                    val showFloatBall = AppPrefs.getInstance(context).getBooleanOrNull(true, "is_show_float_ball") ?: true
                    if (!showFloatBall) {
                        return@showBall
                    }
                }
                // Checked again because the finished view should only be added while the app is in
                // the background.
                if (!ForegroundChecker.isAppInForeground(context)) {
                    if (floatBall.floatFinishedWindowManager == null) {
                        floatBall.floatFinishedWindowManager = context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    }
                    val screenHeight: Int
                    if (sdkInt >= Build.VERSION_CODES.R) {
                        val windowMetrics = floatBall.floatFinishedWindowManager!!.currentWindowMetrics
                        val windowInsets = windowMetrics.windowInsets
                        val insets = windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars() or WindowInsets.Type.displayCutout())
                        val insetsWidth = insets.right + insets.left
                        val insetsHeight = insets.top + insets.bottom
                        val bounds = windowMetrics.bounds
                        floatBall.screenWidth = bounds.width() - insetsWidth
                        screenHeight = bounds.height() - insetsHeight
                    } else {
                        val point = Point()
                        floatBall.floatFinishedWindowManager!!.defaultDisplay.getSize(point)
                        floatBall.screenWidth = point.x
                        screenHeight = point.y
                    }
                    floatBall.screenHeight = screenHeight
                    val params = WindowManager.LayoutParams()
                    params.packageName = context.packageName
                    params.width = WindowManager.LayoutParams.WRAP_CONTENT
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT
                    params.flags = -2147221336
                    params.type = if (sdkInt >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
                    params.format = PixelFormat.RGBA_8888
                    params.gravity = Gravity.START or Gravity.TOP
                    // x equals the full usable width, so the finished ball starts at the right
                    // edge instead of the left.
                    params.x = floatBall.screenWidth
                    params.y = floatBall.screenHeight / 2
                    val view = LayoutInflater.from(floatBall.context).inflate(R.layout.float_ball_finished, null, false)
                    floatBall.finishedView = view
                    view?.setOnClickListener {
                        // Opens the result of the last run, telling the screen where it came from.
                        val intent = Intent(floatBall.context, KillingAppsResultActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intent.putExtra("from_float_ball_or_notification", true)
                        floatBall.context.startActivity(intent)
                    }
                    floatBall.floatFinishedWindowManager!!.addView(floatBall.finishedView, params)
                }
            }
        }
        // Each tick waits first, so the first sample arrives one interval after showFloatBall.
        refreshJob = launch(Dispatchers.IO) {
            // Tests the service scope's isActive, not the loop's own Job; cancelling refreshJob
            // still ends the loop because delay is cancellable.
            while (this@FloatAndNotificationService.isActive) {
                // The remote-config value is in seconds; for example, 30 becomes a 30000 ms delay.
                val refreshIntervalSeconds = Firebase.remoteConfig["auto_refresh_count_down"].asLong()
                val refreshIntervalMillis = refreshIntervalSeconds * 1000

                val intervalMillis = refreshIntervalMillis
                delay(intervalMillis)

                val runningApps: Int = CommonUtils.getRunningAppsNum(this@FloatAndNotificationService, isKillingActive)
                val memoryUsedPercent: Int = CommonUtils.getMemoryUsagePercent(this@FloatAndNotificationService)
                val cpuTemperature: String? = CommonUtils.cpuTemperatureText
                // Without a CPU temperature text, the second element of CommonUtils.getBatteryInfo
                // is shown instead.
                val cpuTemper: String = cpuTemperature ?: CommonUtils.getBatteryInfo(this@FloatAndNotificationService)[1].toString()

                // false means that, within 60 seconds of a cooling, the tick leaves the
                // temperature line at its layout default.
                updateTemperature(runningApps, memoryUsedPercent, cpuTemper, false)
                hasUpdated = true
            }
        }
    }

    /**
     * Registered as the SDK callback by the binder; runs on whatever thread the SDK delivers on,
     * so UI work for ordinals 1 and 2 is posted to Main.
     */
    fun onForceStopEvent(event: ForceStopAppEvent) {
        // dispatches on the ordinal of the event type
        when (event.state.ordinal) {
            // Ordinal 0 hides the ball and switches the notification to the working state with its
            // clicks disabled.
            0 -> {
                // The available memory at the start; when it cannot be read, 0 is stored.
                lastRefreshTime = readAvailableMemory() ?: 0L
                hideFloatBall()
                this.setWorkingState()
            }
            1, 2 -> {
                launch(Dispatchers.Main) { killFinished() }
            }
            4 -> {
                this.stoppedCount++
            }
            5 -> {
                errorCount++
            }
        }
    }

    /**
     * Acts only while the app is in the foreground; otherwise it returns before the ball is hidden
     * or refreshJob is cancelled.
     */
    fun hideFloatBall() {
        if (!ForegroundChecker.isAppInForeground(this)) {
            return
        }
        val floatBall = FloatBall.getInstance(this)
        // The static instance is read separately so the finished view can be detached and the
        // singleton cleared.
        val current = FloatBall.instance
        if (current != null) {
            current.normalView?.visibility = View.GONE
            if (current.floatFinishedWindowManager != null) {
                val finishedView = current.finishedView
                if (finishedView != null) {
                    // WindowManager.removeView throws for a view that is not attached, hence the
                    // check.
                    if (finishedView.isAttachedToWindow) {
                        current.floatFinishedWindowManager!!.removeView(current.finishedView)
                    }
                    current.finishedView = null
                    FloatBall.instance = null
                }
            }
            // Updates the FloatBall obtained before the static reference was cleared.
            floatBall.isShowing = false
        }
        refreshJob?.cancel()
    }

    /**
     * Binder stub that ties a client's kill procedure to the SDK connection lifecycle.
     */
    class IKillerRunnerSlaveServiceImpl(val service: FloatAndNotificationService) : IKillerRunnerSlaveService.Stub() {
        override fun onKillingProcedureBeforeStart(applicationIds: List<String>) {
            // runBlocking holds the binder thread until the SDK connection is bound or yields
            // null.
            val callback: FSSDK.FSADServiceConnection? = runBlocking { FSSDK.FSADServiceConnection.bindConnection(service) }
            if (null != callback) {
                // Only the first connection is stored and gets the callback; a later one is
                // unbound at once, so events are never delivered twice.
                if (this.service.connection.compareAndSet(null, callback)) {
                    callback.registerCallback(service::onForceStopEvent)
                } else {
                    this.service.unbindService(callback)
                }
            }
        }

        override fun onKillingProcedureStopped() {
            val callback = this.service.connection.get()
            if (null != callback) {
                // Only the caller that clears the reference unregisters and unbinds, so two stop
                // calls cannot unbind the same connection.
                if (this.service.connection.compareAndSet(callback, null)) {
                    callback.unregisterCallback(service::onForceStopEvent)
                    this.service.unbindService(callback)
                }
            }
        }
    }

    /**
     * Lets one object both receive bind results and forward the AIDL calls.
     */
    interface FloatAndNotificationServiceConnection : ServiceConnection, IKillerRunnerSlaveService {
        companion object;
    }

    class FloatAndNotificationServiceConnectionImpl : FloatAndNotificationServiceConnection {

        /**
         * Null before onServiceConnected and after onServiceDisconnected.
         */
        private var service: IKillerRunnerSlaveService? = null

        /**
         * Returns null while not connected.
         */
        override fun asBinder(): IBinder? {
            return service?.asBinder()
        }

        override fun onKillingProcedureBeforeStart(list: MutableList<String>?) {
            // The call goes through the SDK's ifBinderAlive, and the safe call skips it when that
            // yields null.
            val service = this.service.ifBinderAlive()
            service?.onKillingProcedureBeforeStart(list)
        }

        override fun onKillingProcedureStopped() {
            val service = this.service.ifBinderAlive()
            service?.onKillingProcedureStopped()
        }

        override fun onServiceConnected(name: ComponentName?, binder: IBinder) {
            // asInterface wraps the binder in a proxy for calls into the service.
            this.service = IKillerRunnerSlaveService.Stub.asInterface(binder)
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            this.service = null
        }
    }

    // Only refreshes the notification when one of the values changed
    fun updateTemperature(runningNum: Int, memoryNum: Int, temperature: String, hasTemperatureUpdated: Boolean) {
        // For example, a tick with the same count, percentage and text as last time does nothing,
        // and the cooling step only advances on calls that do rebuild.
        if (runningAppCount != runningNum || ramPercent != memoryNum || !TextUtils.equals(temperature, contentText)) {
            runningAppCount = runningNum
            ramPercent = memoryNum
            contentText = temperature
            updateNotification(runningNum, memoryNum, temperature, hasTemperatureUpdated)
        }
    }
}
