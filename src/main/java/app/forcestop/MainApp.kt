/*
 * Boots the analytics, ad and reporting SDKs when the process starts, and tracks the app moving
 * between foreground and background. In the main process it also fills a JSON object with device,
 * display and build properties, hands it to CyreLioImpl, and registers package, power and battery
 * receivers. Process-wide onStart removes the floating overlays held by the shared
 * FloatBallController. onStop shows either a ball or a hint overlay, depending on stored prefs,
 * then loads an ad and schedules WorkManager jobs. The companion instance is assigned in init,
 * before onCreate, and createNotificationChannel and the scheduling methods read it, so they rely
 * on that order.
 */
package app.forcestop

import android.app.Application
import android.app.Notification
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.PixelFormat
import android.graphics.Point
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.os.Build
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import app.forcestop.ui.activity.BaseActivity
import app.forcestop.work.CustomScanWork
import app.forcestop.work.KeepAliveWork
import app.floatball.FloatBallController
import app.floatball.FloatBallTouchListener
import app.App
import app.forcestop.util.BatteryMonitor
import app.forcestop.util.DeviceInfo
import app.util2.ProcessNameUtils
import reporting.ErrorReporter
import com.ralrolio.sdk.Combo
import com.ralrolio.sdk.InitConfiguration
import com.cookiedevs.killapps.R
import com.google.android.gms.ads.MobileAds
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.kochava.base.Tracker
import app.ads.AdManager
import app.ads2.AdsInitCallback
import sdk.tracking.SessionTimer
import app.ads2.InterstitialManager
import analytics.Analytics
import java.util.Calendar
import java.util.concurrent.TimeUnit
import app.permission.PermissionChecker
import app.forcestop.callback.BroadcastForwardReceiver
import app.forcestop.callback.ClickHandler
import app.forcestop.callback.NetworkChangeCallback
import app.forcestop.callback.PackageChangeReceiver
import app.forcestop.prefs.AppPrefs
import cyrelio.CyreLioBase
import cyrelio.CyreLioImpl
import org.json.JSONObject
import sdkconfig.SdkContext
import storage2.StorageHelper
import app.forcestop.ui.AppInfoWrapper
import common.Logger
import common.MainHandler
import com.google.android.gms.tasks.OnSuccessListener

/**
 * Observes ProcessLifecycleOwner rather than a single activity, so onStart and onStop below mean
 * the whole app went to the foreground or background.
 */
class MainApp : App(), DefaultLifecycleObserver {
    companion object {
        /**
         * Assigned during construction, so any code running after the Application object exists
         * can read it; reading it earlier throws UninitializedPropertyAccessException.
         */
        lateinit var instance: MainApp
    }

    /**
     * Wall-clock time at the start of onCreate, after the superclass onCreate returns.
     */
    var startTimeMillis: Long = 0L
    var items: MutableList<AppInfoWrapper> = mutableListOf()

    /** The running apps as MainActivity last listed them. */
    val runningApps: MutableList<AppInfoWrapper> = mutableListOf()

    /** Cleared once MainActivity has shown its splash. */
    var isFirstLaunch = true

    /**
     * Runs inside the constructor, before the framework calls onCreate, which is why instance is
     * usable from the first callback onward.
     */
    init {
        instance = this
        // BaseActivity 所在的包名，结果未被使用
        val qualifiedName = BaseActivity::class.qualifiedName
        if (qualifiedName != null) {
            qualifiedName.replace(".${BaseActivity::class.simpleName}", "")
        }
    }

    // 监听卸载
    val packageReceiver = PackageChangeReceiver()

    // 充电广播
    val powerReceiver = BroadcastForwardReceiver()

    override fun onCreate() {
        super<App>.onCreate()
        startTimeMillis = System.currentTimeMillis()
        // Since Android P, every process that uses WebView needs its own data directory suffix. A
        // process named "pkg:remote" gets "remote", while the main process has no colon and gets
        // "MAIN".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName = Application.getProcessName()
            val processIndex = processName.indexOf(':')
            val subSuffix = if (processIndex == -1) "MAIN" else processName.substring(processIndex + 1)
            WebView.setDataDirectorySuffix(subSuffix)
        }

        // Registered here, the observer gets onStart when the first activity starts and onStop
        // once the last one stops.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        // The completion callback is empty, so the result of ad initialization is not checked.
        MobileAds.initialize(this) { }
        // 固定使用暗黑模式
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        // 通知渠道
        createNotificationChannel()

        // 8 初始化 SDK
        val commonProperties = JSONObject()
        // The shared SdkContext is filled in before any of the CyreLioImpl init steps below run.
        val sdkContext = SdkContext.get()
        sdkContext.context = applicationContext
        sdkContext.appId = "YOUR_CYRELIO_APP_ID"
        sdkContext.serverUrl = "https://report.zalmevio.com"
        sdkContext.isDebug = false
        sdkContext.logLevel = 2
        sdkContext.channel = "gp"
        sdkContext.commonProperties = commonProperties
        // Creates the singleton only when none exists, so later calls reuse the same object.
        if (CyreLioImpl.instance == null) {
            CyreLioImpl.instance = CyreLioImpl()
        }
        val cyreLio = CyreLioImpl.instance
        // Init proceeds only when it is neither finished nor in progress. Setting initializing to
        // true first makes a second entry skip the block.
        if (cyreLio != null && !CyreLioBase.initialized.get() && !cyreLio.initializing.get()) {
            cyreLio.initializing.set(true)
            try {
                // elapsedRealtime is monotonic, so the recorded start time is not affected by
                // wall-clock changes.
                cyreLio.initStartTime = SystemClock.elapsedRealtime()
                cyreLio.loadMetaData(this)
                // StorageHelper is created only if no instance exists yet, so an earlier instance is
                // kept.
                if (StorageHelper.instance == null) {
                    StorageHelper.instance = StorageHelper(this)
                }
                // The order is metadata, storage, task queue, SDK init, app-initialize callback,
                // then lifecycle hooks.
                cyreLio.initTaskQueue()
                cyreLio.initSdk(this)
                // 在主线程执行
                val mainTask = Runnable { cyreLio.onAppInitialize(this) }
                // onAppInitialize must run on the main thread. onCreate normally runs there, so
                // the task runs right away; otherwise it is posted to the main handler and runs
                // after initLifecycle.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    mainTask.run()
                } else {
                    MainHandler.handler.post(mainTask)
                }
                cyreLio.initLifecycle(this)
            } catch (e: Exception) {
                // On any failure both flags are cleared so a later init attempt is not blocked.
                // The message is reported and logged.
                val message = e.message
                cyreLio.initializing.set(false)
                CyreLioBase.initialized.set(false)
                ErrorReporter.get().report(1002, message, "throw exception when sdk init ", 1)
                Logger.log(3, "CyreLio", "init Failed: $message")
            }
        }
        // Despite the variable name, this is the InterstitialManager singleton; it is handed to
        // AdsInitCallback.
        val sessionTimer = InterstitialManager.getInstance()
        // Builds the ad SDK configuration to preload interstitial and rewarded-video ads, with
        // logging and proxy off.
        InitConfiguration.Builder()
            .appKey("YOUR_COMBO_APP_KEY")
            .preloadAdTypes(Combo.AD_TYPE.INTERSTITIAL, Combo.AD_TYPE.REWARDED_VIDEO)
            .isProxy(false)
            .logEnable(false)
            .build().let {
                Combo.init(it, AdsInitCallback(sessionTimer))
            }
        // Only the main process does tracker setup, device-info collection and receiver
        // registration. Other processes just initialize FirebaseApp.
        if (ProcessNameUtils.isMainProcess(this)) {

            val that = this

            // 7 Kochava 集成
            val appContext = applicationContext
            // Reads the "kochava.app.guid" entry from manifest meta-data. Any exception, including
            // a missing metaData bundle, yields null.
            val appGuid: String? = try {
                appContext.packageManager
                    .getApplicationInfo(appContext.packageName, PackageManager.GET_META_DATA).metaData
                    .getString("kochava.app.guid")
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            Tracker.configure(Tracker.Configuration(this).setAppGuid(appGuid!!))


            // The tracker's device id is forwarded to CyreLioImpl.
            val id = Tracker.getDeviceId()
            CyreLioImpl.get().setKochavaId(id)
            var userAgent = ""
            val infoJsonObject = JSONObject()
            // Any exception in this outer try stops the remaining puts. Whatever was already added
            // is still passed to setUserOnce below.
            try {
                // Stays 1 when the Play Store package is not installed or its lookup throws.
                var gpVersionCode = 1
                try {
                    gpVersionCode = applicationContext.packageManager
                        .getPackageInfo("com.android.vending", 0).versionCode
                } catch (e: Exception) {
                }
                infoJsonObject.put("gp_version_code", gpVersionCode)
                // Stays "" if the lookup throws; versionName itself may be null.
                var gpVersionName: String? = ""
                try {
                    gpVersionName = applicationContext.packageManager
                        .getPackageInfo("com.android.vending", 0).versionName
                } catch (e: Exception) {
                }
                infoJsonObject.put("gp_version_name", gpVersionName)
                // Masks with SCREENLAYOUT_SIZE_MASK to keep only the screen size class: 1 is small
                // through 4 is xlarge, and 0 is undefined.
                infoJsonObject.put("dims_size", resources.configuration.screenLayout and 0xf)
                val displayMetrics = resources.displayMetrics
                // Converts pixels to dp, rounding to nearest. For example, 1080 px at density 2.75
                // gives 392.7 + 0.5 = 393.2, which becomes 393.
                infoJsonObject.put("dims_x_dp", (displayMetrics.widthPixels / displayMetrics.density + 0.5f).toInt())
                val displayMetrics1 = resources.displayMetrics
                infoJsonObject.put("dims_y_dp", (displayMetrics1.heightPixels / displayMetrics1.density + 0.5f).toInt())
                infoJsonObject.put("dims_x_px", resources.displayMetrics.widthPixels)
                infoJsonObject.put("dims_y_px", resources.displayMetrics.heightPixels)
                infoJsonObject.put("dims_d_dpi", resources.displayMetrics.densityDpi)
                // Each bp_ key stores whatever DeviceInfo.getProp returns for the named system
                // property.
                infoJsonObject.put("bp_ro_arch", DeviceInfo.getProp("ro.arch"))
                infoJsonObject.put("bp_ro_chipname", DeviceInfo.getProp("ro.chipname"))
                infoJsonObject.put(
                    "bp_ro_dalvik_vm_native_bridge",
                    DeviceInfo.getProp("ro.dalvik.vm.native.bridge")
                )
                infoJsonObject.put("bp_persist_sys_nativebridge", DeviceInfo.getProp("persist.sys.nativebridge"))
                infoJsonObject.put(
                    "bp_ro_enable_native_bridge_exec",
                    DeviceInfo.getProp("ro.enable.native.bridge.exec")
                )
                infoJsonObject.put(
                    "bp_dalvik_vm_isa_x86_features",
                    DeviceInfo.getProp("dalvik.vm.isa.x86.features")
                )
                infoJsonObject.put(
                    "bp_dalvik_vm_isa_x86_variant",
                    DeviceInfo.getProp("dalvik.vm.isa.x86.variant")
                )
                infoJsonObject.put("bp_ro_zygote", DeviceInfo.getProp("ro.zygote"))
                infoJsonObject.put("bp_ro_allow_mock_location", DeviceInfo.getProp("ro.allow.mock.location"))
                infoJsonObject.put("bp_ro_dalvik_vm_isa_arm", DeviceInfo.getProp("ro.dalvik.vm.isa.arm"))
                infoJsonObject.put(
                    "bp_dalvik_vm_isa_arm_features",
                    DeviceInfo.getProp("dalvik.vm.isa.arm.features")
                )
                infoJsonObject.put(
                    "bp_dalvik_vm_isa_arm_variant",
                    DeviceInfo.getProp("dalvik.vm.isa.arm.variant")
                )
                infoJsonObject.put(
                    "bp_dalvik_vm_isa_arm64_features",
                    DeviceInfo.getProp("dalvik.vm.isa.arm64.features")
                )
                infoJsonObject.put(
                    "bp_dalvik_vm_isa_arm64_variant",
                    DeviceInfo.getProp("dalvik.vm.isa.arm64.variant")
                )
                infoJsonObject.put("bp_vzw_os_rooted", DeviceInfo.getProp("vzw.os.rooted"))
                infoJsonObject.put("bp_ro_build_user", DeviceInfo.getProp("ro.build.user"))
                infoJsonObject.put("bp_ro_kernel_qemu", DeviceInfo.getProp("ro.kernel.qemu"))
                infoJsonObject.put("bp_ro_hardware", DeviceInfo.getProp("ro.hardware"))
                infoJsonObject.put("bp_ro_product_cpu_abi", DeviceInfo.getProp("ro.product.cpu.abi"))
                infoJsonObject.put("bp_ro_product_cpu_abilist", DeviceInfo.getProp("ro.product.cpu.abilist"))
                infoJsonObject.put(
                    "bp_product_cpu_abilist32",
                    DeviceInfo.getProp("ro.product.cpu.abilist32")
                )
                infoJsonObject.put(
                    "bp_product_cpu_abilist64",
                    DeviceInfo.getProp("ro.product.cpu.abilist64")
                )
                infoJsonObject.put("bp_ro_build_display_id", DeviceInfo.getProp("ro.build.display.id"))
                // 当前默认桌面的包名
                val homeIntent = Intent(Intent.ACTION_MAIN)
                homeIntent.addCategory(Intent.CATEGORY_HOME)
                val resolveInfo = packageManager.resolveActivity(homeIntent, 0)
                val activityInfo = resolveInfo?.activityInfo
                val pkg = if (activityInfo != null) activityInfo.packageName else "unknown"
                infoJsonObject.put("launcher_pkg", pkg)
                infoJsonObject.put("os_sdk_version", Build.VERSION.SDK_INT)
                infoJsonObject.put("data_folder_used", DeviceInfo.dataFolderUsed())
                infoJsonObject.put("device_sensor", DeviceInfo.sensors(that))
                infoJsonObject.put("device_display", Build.DISPLAY)
                infoJsonObject.put("device_product", Build.PRODUCT)
                infoJsonObject.put("device_brand", Build.BRAND)
                infoJsonObject.put("device_device", Build.DEVICE)
                infoJsonObject.put("build_incremental", Build.VERSION.INCREMENTAL)
                infoJsonObject.put("build_sdk", Build.VERSION.SDK)
                infoJsonObject.put("build_host", Build.HOST)
                infoJsonObject.put("build_fingerprint", Build.FINGERPRINT)
                infoJsonObject.put("baseband", DeviceInfo.getProp("gsm.version.baseband"))
                infoJsonObject.put("build_board", Build.BOARD)
                infoJsonObject.put("build_id", Build.ID)
                // getDefaultUserAgent can throw, for example when WebView cannot load. userAgent
                // then stays "" and is still put.
                try {
                    userAgent = WebSettings.getDefaultUserAgent(this)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                infoJsonObject.put("user_agent_webview", userAgent)
            } catch (e: Exception) {

            }
            // 9 上报
            infoJsonObject.apply {
                // Hands the collected device JSON to CyreLioImpl as user properties.
                CyreLioImpl.get().setUserOnce(this)

                // 监听卸载
                val filter = IntentFilter().apply {
                    addAction(Intent.ACTION_PACKAGE_REMOVED)
                    addAction(Intent.ACTION_PACKAGE_REPLACED)
                    addAction(Intent.ACTION_PACKAGE_ADDED)
                    addDataScheme("package")
                }
                that.registerReceiver(packageReceiver, filter)

                // 网络
                val cm = that.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // Registers NetworkChangeCallback against a default network request so it hears
                // about matching network changes.
                cm.requestNetwork(NetworkRequest.Builder().build(), NetworkChangeCallback())

                // 监听充电广播
                val powerFilter: IntentFilter = IntentFilter().apply {
                    addAction(Intent.ACTION_POWER_CONNECTED)
                }
                // Registered only for ACTION_POWER_CONNECTED; disconnection is not listened for.
                that.registerReceiver(powerReceiver, powerFilter)

                // 注册电池信息广播
                that.registerReceiver(
                    BatteryMonitor.instance.batteryReceiver,
                    IntentFilter(Intent.ACTION_BATTERY_CHANGED)
                )


                // 首次安装打开时间
                try {
                    // Writes the first-open time only while the stored value is still 0, so later
                    // launches keep the original time. Errors are swallowed.
                    if (AppPrefs.get(that)
                            .getLong(false, "key_user_first_open_time", 0L) == 0L
                    ) {
                        AppPrefs.get(that)
                            .putLong(
                                false,
                                "key_user_first_open_time",
                                System.currentTimeMillis()
                            )
                    }
                } catch (e: Exception) {
                }
            }

        } else {
            // Non-main processes only initialize Firebase here. Crashlytics and Analytics below
            // run in every process.
            FirebaseApp.initializeApp(this)
        }
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)

        // GA api
        val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        Analytics.firebaseAnalytics = firebaseAnalytics
        // Fetching the instance id is asynchronous; it reaches CyreLioImpl only if the task
        // succeeds.
        firebaseAnalytics.appInstanceId.addOnSuccessListener(OnSuccessListener<String> { CyreLioImpl.get().setFirebaseId(it) })
    }

    /**
     * Unregisters the three receivers that the main-process branch of onCreate registered.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        unregisterReceiver(packageReceiver)
        unregisterReceiver(powerReceiver)
        BatteryMonitor.instance.run {
            // 注销广播
            unregisterReceiver(batteryReceiver)
        }
    }

    /**
     * true
     * 应用处于前台
     * false
     * 应用处于后台
     */
    var isActive = true

    /**
     * While true, onStop skips the whole overlay block, and the hint path treats the app as not in
     * the foreground.
     */
    var isStopped = false
    /**
     * When the app comes to the foreground, both overlays are removed so they never cover the app,
     * and the cancel-area flag is reset.
     */
    override fun onStart(owner: LifecycleOwner) {
        isActive = true
        if (FloatBallController.instance == null) {
            // Double-checked creation under the class lock, so concurrent callers share a single
            // controller.
            synchronized(FloatBallController::class.java) {
                if (FloatBallController.instance == null) {
                    FloatBallController.instance = FloatBallController(this)
                }
            }
        }
        val fb = FloatBallController.instance!!
        fb.removeBallView()
        fb.removeHintView()
        fb.inCancelArea = false
    }

    /**
     * isActive is cleared first, and the hint path below depends on that: its foreground check
     * then always passes here.
     */
    override fun onStop(owner: LifecycleOwner) {
        isActive = false
        if (!isStopped) {

            // 显示悬浮图标
            if (FloatBallController.instance == null) {
                synchronized(FloatBallController::class.java) {
                    if (FloatBallController.instance == null) {
                        FloatBallController.instance = FloatBallController(this)
                    }
                }
            }
            val fbc = FloatBallController.instance!!
            // The overlay shows only when is_show_float_ball is true; it defaults to true when the
            // pref is unset.
            if (AppPrefs.get(fbc.context).getBoolean(
                    true,
                    "is_show_float_ball",
                    true
                )
            ) {

                // 判断用户从来点击过 执行清理动作 Job
                if (AppPrefs.get(fbc.context)
                        .getInt(
                            true,
                            "key_apps_killed_num",
                            -1
                        ) == -1
                ) {
                    // return@run is an early exit from the block. An existing ball view is just
                    // made visible again instead of being added a second time.
                    run {
                        val context = fbc.context
                        val ballView = fbc.ballView
                        if (ballView != null) {
                            ballView.visibility = View.VISIBLE
                            return@run
                        }
                        // On M and later, overlays need the SYSTEM_ALERT_WINDOW permission, so
                        // without it nothing is added. A stored false for the pref also returns;
                        // an unset pref (null) continues.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (!PermissionChecker.hasPermission(context, "android.permission.SYSTEM_ALERT_WINDOW")) {
                                return@run
                            }
                            val showBall = AppPrefs.get(context).getBooleanOrNull(true, "is_show_float_ball")
                            if (showBall != null && !showBall) {
                                return@run
                            }
                        }
                        if (fbc.ballWindowManager == null) {
                            fbc.ballWindowManager =
                                context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                        }
                        // 可用屏幕尺寸
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            val windowMetrics = fbc.ballWindowManager!!.currentWindowMetrics
                            val insets = windowMetrics.windowInsets.getInsetsIgnoringVisibility(
                                WindowInsets.Type.navigationBars() or WindowInsets.Type.displayCutout()
                            )
                            val insetsWidth = insets.right + insets.left
                            val insetsHeight = insets.top + insets.bottom
                            val bounds = windowMetrics.bounds
                            fbc.screenWidth = bounds.width() - insetsWidth
                            fbc.screenHeight = bounds.height() - insetsHeight
                        } else {
                            val point = Point()
                            fbc.ballWindowManager!!.defaultDisplay.getSize(point)
                            fbc.screenWidth = point.x
                            fbc.screenHeight = point.y
                        }
                        // These params are stored on the controller, unlike the hint path, which
                        // keeps its params local.
                        val params = WindowManager.LayoutParams()
                        fbc.layoutParams = params
                        params.packageName = context.packageName
                        params.width = WindowManager.LayoutParams.WRAP_CONTENT
                        params.height = WindowManager.LayoutParams.WRAP_CONTENT
                        params.flags = -2147221336
                        // TYPE_APPLICATION_OVERLAY is the overlay type from O on; earlier versions
                        // use TYPE_SYSTEM_ALERT.
                        params.type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        } else {
                            WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
                        }
                        params.format = PixelFormat.RGBA_8888
                        params.gravity = Gravity.START or Gravity.TOP
                        // Places the ball at the left edge, vertically centred. A screenHeight of
                        // 2168 gives y = 1084.
                        params.x = 0
                        params.y = fbc.screenHeight / 2
                        val view = LayoutInflater.from(fbc.context).inflate(R.layout.float_ball_normal, null, false)
                        fbc.ballView = view
                        // The touch listener gets the controller, through which it reaches the
                        // ball's state.
                        view.setOnTouchListener(FloatBallTouchListener(fbc))
                        fbc.ballWindowManager?.addView(fbc.ballView, fbc.layoutParams)
                    }
                } else {
                    // The hint path hides any ball first, so only one of the two overlays is
                    // visible.
                    fbc.ballView?.visibility = View.GONE
                    run {
                        val context = fbc.context
                        val hintView = fbc.hintView
                        if (hintView != null) {
                            hintView.visibility = View.VISIBLE
                            return@run
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (!PermissionChecker.hasPermission(context, "android.permission.SYSTEM_ALERT_WINDOW")) {
                                return@run
                            }
                            val showBall = AppPrefs.get(context).getBooleanOrNull(true, "is_show_float_ball")
                            // As in the ball path above, a stored false returns.
                            if (showBall != null && !showBall) {
                                return@run
                            }
                        }
                        // 应用在前台且未在动画中时不显示
                        if (!(instance.isActive && !instance.isStopped)) {
                            // The hint has its own WindowManager field, separate from the ball's.
                            // It is fetched once and reused.
                            if (fbc.hintWindowManager == null) {
                                fbc.hintWindowManager =
                                    context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                            }
                            val windowManager = fbc.hintWindowManager
                            if (windowManager != null) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                    val windowMetrics = windowManager.currentWindowMetrics
                                    val insets = windowMetrics.windowInsets.getInsetsIgnoringVisibility(
                                        WindowInsets.Type.navigationBars() or WindowInsets.Type.displayCutout()
                                    )
                                    val insetsWidth = insets.right + insets.left
                                    val insetsHeight = insets.top + insets.bottom
                                    val bounds = windowMetrics.bounds
                                    fbc.screenWidth = bounds.width() - insetsWidth
                                    fbc.screenHeight = bounds.height() - insetsHeight
                                } else {
                                    val point = Point()
                                    windowManager.defaultDisplay.getSize(point)
                                    fbc.screenWidth = point.x
                                    fbc.screenHeight = point.y
                                }
                                val params = WindowManager.LayoutParams()
                                params.packageName = context.packageName
                                params.width = WindowManager.LayoutParams.WRAP_CONTENT
                                params.height = WindowManager.LayoutParams.WRAP_CONTENT
                                params.flags = -2147221336
                                params.type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                                } else {
                                    WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
                                }
                                params.format = PixelFormat.RGBA_8888
                                params.gravity = Gravity.START or Gravity.TOP
                                // x is set to the full usable width, so the START-gravity hint
                                // sits at the right edge, across from the ball's x of 0.
                                params.x = fbc.screenWidth
                                params.y = fbc.screenHeight / 2
                                val view = LayoutInflater.from(fbc.context)
                                    .inflate(R.layout.float_ball_finished, null, false)
                                fbc.hintView = view
                                // Clicks on the hint are handled by ClickHandler, which gets the
                                // controller.
                                view?.setOnClickListener(ClickHandler(fbc))
                                windowManager.addView(fbc.hintView, params)
                            }
                        }
                    }
                }
            }
        }

        // 加载广告
        if (AdManager.instance == null) {
            AdManager.instance = AdManager()
        }
        AdManager.instance!!.loadAd(4, this)
        // Both scheduling calls run on every onStop, not only on the first one.
        startKeepAlive()
        // 每日自定义系统加速扫描
        startCustomScan()
    }

    /**
     * KEEP leaves an already-enqueued "keep_alive" job untouched, so repeated onStop calls do not
     * reset its 30-minute period.
     */
    private fun startKeepAlive() {
        if (SessionTimer.instance == null) {
            SessionTimer.instance = SessionTimer()
        }
        val request = PeriodicWorkRequest.Builder(KeepAliveWork::class.java, 30L, TimeUnit.MINUTES).build()
        WorkManager.getInstance(instance).enqueueUniquePeriodicWork(
            "keep_alive",
            ExistingPeriodicWorkPolicy.KEEP,
            request
        )
    }

    /**
     * 每日系统加速扫描
     */
    private fun startCustomScan() {
        // 距离明天 8:10:00 的毫秒数
        val now = Calendar.getInstance()
        // Only the hour, minute and second are set, so the milliseconds match the current time.
        // For example, from 14:30:00.500 the target is 08:10:00.500 the next day, a delay of 17 h
        // 40 min = 63,600,000 ms.
        val target = Calendar.getInstance()
        target.add(Calendar.DAY_OF_YEAR, 1)
        target.set(Calendar.HOUR_OF_DAY, 8)
        target.set(Calendar.MINUTE, 10)
        target.set(Calendar.SECOND, 0)
        val delay = target.timeInMillis - now.timeInMillis
        val request = OneTimeWorkRequest.Builder(CustomScanWork::class.java).setInitialDelay(
            delay,
            TimeUnit.MILLISECONDS
        ).build()
        // REPLACE cancels any pending "custom_scan" request. Each onStop therefore reschedules the
        // scan for 8:10 on the day after that onStop.
        WorkManager.getInstance(instance).enqueueUniqueWork(
            "custom_scan",
            ExistingWorkPolicy.REPLACE,
            request
        )
    }

    /**
     * Called on every onCreate. Re-creating a channel with the same id only updates its name and
     * does not reset the user's settings.
     */
    private fun createNotificationChannel() {
        // API 26 以下无效
        val id =
            instance.getString(R.string.notification_channel_foreground_service_id)
        val name =
            instance.getString(R.string.notification_channel_foreground_service_name)
        // 重要性等级
        val importance = NotificationManagerCompat.IMPORTANCE_LOW
        // The default notification sound is attached even though the channel's importance is low.
        val sound = Settings.System.DEFAULT_NOTIFICATION_URI
        val att = Notification.AUDIO_ATTRIBUTES_DEFAULT
        val manager: NotificationManagerCompat = NotificationManagerCompat.from(this)
        // 构建通知渠道
        val channel =
            NotificationChannelCompat.Builder(id, importance)
                .setName(name)
                // 设置通知出现时的声音
                .setSound(sound, att)
                // 启动时，不振动
                .setVibrationEnabled(false)
                // 显示桌面角标
                .setShowBadge(true)
                .build()
        // 向通知管理器中添加渠道
        manager.createNotificationChannel(channel)
    }

}
