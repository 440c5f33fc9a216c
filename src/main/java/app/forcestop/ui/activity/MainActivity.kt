/*
 * Runs the main screen: a list of running apps that can be stopped, a function bar with battery
 * and CPU cards, a side drawer menu, and rationed dialogs asking for overlay, phone-state,
 * notification and accessibility access. RunningAppsListAdapter holds the shared list state (apps,
 * selection, mode, battery percent, top package), and the activity reads it back to redraw counts,
 * buttons and cards. Two service connections are opened off the main thread; force-stop events
 * from the ad service trigger a refresh or a usage-access request. The "check-time" preferences
 * ration dialogs by counters and a stored date. onCreate must create the adapter and assign sp
 * before hideMask, the battery receiver or any refresh touches them.
 */
package app.forcestop.ui.activity

import app.ads.AdManager

import app.ads2.AppOpenAdHolder as AppOpenAdUnit

import android.accessibilityservice.AccessibilityServiceInfo
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.ActivityManager
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.BatteryManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.GravityCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.forcestop.MainApp
import app.forcestop.service.KillerRunnerService
import app.forcestop.ui.widget.CommonLinearLayoutManager
import app.forcestop.ui.widget.RunningAppsListAdapter

import callback.ActivityCallback

import com.cookiedevs.killapps.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.get
import com.galvozo.forcestop.sdk.FSSDK
import com.galvozo.forcestop.sdk.components.killer.ForceStopAppEvent

import config.AppConfig

import com.cookiedevs.killapps.databinding.MainActivityBinding

import decoration.ListItemDecoration

import app.dialog.AccessibilityRequestDialog as AccessibilityDialog
import dialog.NotificationPermissionDialog
import app.dialog.PermissionRequestDialog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

import mainactions.AccessibilityResultCallback
import mainactions.MainClickListener
import mainactions.MainResultCallback
import mainactions.OverlayResultCallback
import app.ui.SplashFinishListener

import kotlinx.coroutines.coroutineScope

import app.forcestop.ui.AppInfoWrapper

import app.forcestop.prefs.AppPrefs as AppPreferences

import analytics.Analytics as AppReport

import splash.SplashDialog

import utils.DeviceConfig
import utils.DeviceUtils
import app.forcestop.util.ToastHolder as ToastUtils

import java.util.Locale
import java.util.concurrent.CancellationException

import kotlin.coroutines.CoroutineContext
import kotlin.properties.Delegates

/**
 * As a CoroutineScope backed by lifecycleScope, every bare launch here is cancelled when the
 * activity is destroyed.
 */
class MainActivity : BaseActivity(), ActivityCallback, CoroutineScope, RunningAppsListAdapter.Callback {

    /**
     * Inflated on first access, which is the setContentView call in onCreate; the extension
     * functions in this package reach the views through it.
     */
    val binding: MainActivityBinding by lazy {
        MainActivityBinding.inflate(layoutInflater)
    }

    /**
     * Assigned in onCreate before the battery receiver is registered, because the receiver writes
     * into it.
     */
    lateinit var runningAppsListAdapter: RunningAppsListAdapter

    /**
     * Launchers declared as field initializers are registered during construction, before the
     * activity is started, as the Activity Result API requires.
     */
    private val notificationLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            MainResultCallback(this, 1)
        )

    val settingsLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            MainResultCallback(this, 2)
        )

    /**
     * Registered in onCreate, so it also exists before the activity is started; the accessibility
     * dialog's positive button launches it.
     */
    private lateinit var toSettingsForAccessibility: ActivityResultLauncher<Intent>
    /**
     * Written by checkPermissions. The permission dialog reads it to decide whether to ask for
     * overlay access first or for phone state.
     */
    var overlayGranted = false
    private var phoneStateGranted = false
    /**
     * Starts at 0, so the first back press is always far more than 2000 ms after it and only shows
     * the toast.
     */
    private var lastBackPressTime: Long = 0
    /**
     * Set when the whitelist screen is opened; onResume clears it and does a full refresh.
     */
    var openedWhitelist = false
    /**
     * Set only in onRestart. It stays set until a notification dialog is actually shown, so later
     * resumes try again.
     */
    private var needsNotificationCheck = false
    private var resumeJob: Job? = null
    private var refreshJob: Job? = null
    /**
     * Set when the user goes to accessibility settings from the dialog; onStop consumes it to open
     * the guide screen.
     */
    private var openedAccessibilitySettings = false
    var killerServiceConnection: KillerRunnerService.KillerRunnerServiceConnection? = null
    private var adServiceConnection: FSSDK.FSADServiceConnection? = null

    /**
     * The same "check-time" file that holds the dialog counters and the daily check date.
     */
    private lateinit var sp: SharedPreferences
    /**
     * Loaded from "pop_num" in onCreate; hideMask stores one less than this value.
     */
    private var popNum = 0
    private var showSplash = true

    /**
     * Reading this before onCreate assigns it throws IllegalStateException.
     */
    var autoRefreshDataDuration: Long by Delegates.notNull()

    companion object {

        // The extra set here is read back in onCreate, where a missing extra counts as true.
        fun start(context: Context, showSplash: Boolean) {

            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra("flag_show_splash", showSplash)

            context.startActivity(intent)
        }
    }


    /**
     * ACTION_BATTERY_CHANGED is sticky, so the current battery state arrives as soon as the
     * receiver is registered. The value is only updated while the battery-save interval preference
     * is empty or out of date; otherwise the card keeps its optimized state.
     */
    private val batteryReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                Intent.ACTION_BATTERY_CHANGED -> {
                    val batterySaveInterval = AppPreferences
                        .getInstance(this@MainActivity)
                        .getString(true, "key_battery_save_interval", "")

                    if (TextUtils.isEmpty(batterySaveInterval) || DeviceUtils.isOutOfDate(
                            batterySaveInterval
                        )
                    ) {
                        val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
                        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
                        // Either extra missing gives -1.0, which is passed on to the conversion
                        // unchanged.
                        val chargePercent = if (level != -1 && scale != -1) {
                            DeviceUtils.percent(
                                level,
                                scale
                            )
                        } else {
                            -1.0
                        }

                        val percent = DeviceUtils.percentToInt(chargePercent, 100.0)
                        // Stored on the adapter because updateBatteryView reads the percent from
                        // there.
                        runningAppsListAdapter.batteryPercent = percent
                        updateFunctionViews()
                    }
                }
            }
        }
    }

    /**
     * Branches on the enum's ordinal, not on named constants, so reordering the state enum changes
     * which branch runs. Ordinal 1 starts a refresh on IO and keeps its Job so refreshReal and
     * onDestroy can cancel it. Ordinals 4 and 5 use runBlocking, which blocks whichever thread
     * delivers the event until the usage-access handling returns.
     */
    private fun onForceStopAppEvent(event: ForceStopAppEvent) {
        when (event.state.ordinal) {
            1 -> {
                refreshJob = launch(Dispatchers.IO) {
                    refreshAfterKillCoroutine()
                }
            }

            4, 5 -> {
                runBlocking {
                    performRequestUsageAccessClickCoroutine(event)
                }
            }

            else -> {}
        }
    }

    /**
     * A null connection leaves adServiceConnection null, so onDestroy then has nothing to
     * unregister or unbind.
     */
    private suspend fun bindFsAdService() {

        val connection = FSSDK.FSADServiceConnection.bindConnection(this@MainActivity)
        connection?.let {
            adServiceConnection = it
            it.registerCallback(::onForceStopAppEvent)
        }
    }

    /**
     * Runs on IO. The top package comes from DeviceUtils, or else from the second entry of the
     * recent tasks, or else the empty string; then the list update is handed to the main thread.
     */
    internal suspend fun loadRunningApps() {
        val uid = DeviceUtils.getCurrentUid(this@MainActivity)

        // fall back to the recent tasks when the top package is unknown
        val topPackageName = DeviceUtils.topPackageName
            ?: DeviceUtils.recentTasks(this@MainActivity).getOrNull(1)?.toString() ?: ""
        // updateFunctionViews later shows this value on the CPU cooler card.
        runningAppsListAdapter.topPackageName = topPackageName

        withContext(Dispatchers.Main) {
            updateRunningAppsCoroutine(uid, topPackageName)
        }
    }

    /**
     * lifecycleScope is cancelled at DESTROYED, which ends the refresh, resume and load jobs
     * started through this scope.
     */
    override val coroutineContext: CoroutineContext
        get() = lifecycleScope.coroutineContext

    /**
     * Back is handled in three steps: close an open drawer, else leave edit mode (adapter mode 1),
     * else exit only on a second press within 2000 ms. For example, a press at 10,000 ms shows the
     * toast; a press at 11,500 ms (1,500 apart) exits; a press at 12,500 ms instead shows the
     * toast again and restarts the window.
     */
    override fun onBackPressed() {
        val drawer = binding.drawer

        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START)
        } else {
            if (runningAppsListAdapter.mode == 1) {
                Log.d("AppReport", "reportExitModeEdit: source = 1")
                // The params map is shared, so it is cleared right after logging so that the next
                // report starts empty.
                val params = AppReport.params
                params["source"] = 1
                AppReport.logEvent("main_click_cancel_select", params)
                params.clear()
                runningAppsListAdapter.exitEditMode()
            } else {

                val currentMillis = System.currentTimeMillis()
                if (currentMillis - lastBackPressTime > 2000) {
                    // Cancelling the stored toast first keeps repeated presses from queueing
                    // several toasts; ToastUtils.toast always holds the latest one.
                    ToastUtils.toast?.cancel()
                    val toast = Toast.makeText(this, R.string.press_again_to_exit, Toast.LENGTH_SHORT)
                    ToastUtils.toast = toast
                    toast.show()
                    lastBackPressTime = currentMillis
                } else {
                    super.onBackPressed()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        androidx.core.view.WindowCompat.setDecorFitsSystemWindows(window, true)

        // Must be assigned before hideMask below, which writes through it.
        sp = getSharedPreferences("check-time", MODE_PRIVATE)
        setContentView(binding.root)

        // A launch without the extra, for example not made through start(), shows the splash.
        showSplash = intent.getBooleanExtra("flag_show_splash", true)

        if (showSplash) {
            // The shared AdManager is created once, but the app-open ad unit is replaced and
            // loaded again on every launch that shows the splash.
            if (AdManager.instance == null) {
                AdManager.instance = AdManager()
            }
            val appOpenAd = AppOpenAdUnit("YOUR_APP_OPEN_AD_UNIT_ID")
            AdManager.instance!!.appOpenAd = appOpenAd
            appOpenAd.load(this)
        }

        val permissionDialogRemoteConfig =
            FirebaseRemoteConfig.getInstance()["permission_guide_special_device"].asString()
        // Locale.ROOT keeps the lowercasing independent of the device language, so stored
        // comparisons behave the same on every locale.
        DeviceConfig.specialDevice = permissionDialogRemoteConfig.lowercase(
            Locale.ROOT
        )

        // The remote value is in seconds; for example 30 becomes 30,000 ms. A missing key gives
        // Remote Config's static default of 0.
        val refreshDuration = FirebaseRemoteConfig.getInstance()["auto_refresh_count_down"]
            .asLong() * 1000 // seconds to milliseconds
        autoRefreshDataDuration = refreshDuration

        // The adapter shares the activity's coroutine context, so its work is cancelled together
        // with the activity.
        runningAppsListAdapter = RunningAppsListAdapter(coroutineContext)
        runningAppsListAdapter.callback = this
        binding.recyclerRunningApps.adapter = runningAppsListAdapter
        binding.recyclerRunningApps.layoutManager = CommonLinearLayoutManager(this)

        val decoration = ListItemDecoration()
        binding.recyclerRunningApps.addItemDecoration(decoration)

        // Runs only when the scroll state changes (start, settle, idle), not on every scrolled
        // pixel.
        binding.recyclerRunningApps.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val position = layoutManager.findFirstVisibleItemPosition()
                // toTop is hidden only while the first visible position is 0.
                binding.toTop.visibility =
                    if (position == 0) View.GONE else View.VISIBLE
            }
        })

        binding.toTop.setOnClickListener(MainClickListener(this, 0))
        binding.functionBar.batterySave.setOnClickListener(MainClickListener(this, 1))
        binding.functionBar.cpuCooler.setOnClickListener(MainClickListener(this, 2))
        binding.functionBar.memoryUsageCard.setOnClickListener(MainClickListener(this, 3))
        binding.exitEditMode.setOnClickListener(MainClickListener(this, 4))
        binding.icWhiteList.setOnClickListener(MainClickListener(this, 5))
        binding.icDrawer.setOnClickListener(MainClickListener(this, 6))
        binding.maskOk.setOnClickListener(MainClickListener(this, 7))

        // Runs while popNum is still 0, so it stores -1 under "pop_num", and the read just below
        // then sees that value. It also calls updateUIByCountChange, which needs the adapter
        // created above.
        hideMask()

        binding.killQuickButton.setOnClickListener(MainClickListener(this, 8))

        // apply updates the in-memory preferences at once, so this read returns what hideMask just
        // wrote.
        val popUserNum = sp.getInt("pop_num", 0)
        popNum = popUserNum
        if (popUserNum < 0) {
            binding.maskGroup.visibility = View.GONE
        }

        val dialogShowNum = getSharedPreferences("check-time", MODE_PRIVATE)
            .getInt("dialog_permission_notification_key", AppConfig.defaultDialogShowNum())
        Log.d("DialogUtils", "checkNotificationPermission: dialogShowNum = $dialogShowNum")

        // Once the dialog budget is 0 or less, notifications are treated as enabled, so no
        // notification dialog is shown.
        val hasNotification: Boolean = if (dialogShowNum <= 0) {
            true
        } else {
            NotificationManagerCompat.from(this).areNotificationsEnabled()
        }
        Log.d("DialogUtils", "checkToShowNotificationRequestDialog: hasNotification = $hasNotification")

        // With notifications off: while check_num is above 0, the dialog is shown only when
        // overlay and phone state are both granted; when check_num is 0 or less, it is always
        // shown. For example, check_num 1, overlay granted and phone state denied gives false.
        // check_num is read here before the daily block below changes it.
        val needNotificationDialog: Boolean
        if (!hasNotification) {
            val checkNum = getSharedPreferences("check-time", MODE_PRIVATE)
                .getInt("check_num", 1)
            Log.d("DialogUtils", "checkToShowNotificationRequestDialog: checkNum = $checkNum")

            needNotificationDialog = if (checkNum > 0) {
                val hasOverlay = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Settings.canDrawOverlays(this)
                } else {
                    true
                }
                val hasPhoneState = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkSelfPermission(android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                } else {
                    true
                }
                Log.d("DialogUtils", "checkToShowNotificationRequestDialog: hasOverlay = $hasOverlay, hasPhoneState = $hasPhoneState")
                hasOverlay && hasPhoneState
            } else {
                true
            }
        } else {
            needNotificationDialog = false
        }

        // showNotificationDialog also lowers the stored dialog budget by one.
        if (needNotificationDialog) {
            showNotificationDialog()
        }

        // A daily gate, used only on API 23 and above. A new day runs checkPermissions, stores
        // today's date, sets check_num to 0 and resets the notification budget. Later launches on
        // the same day run the check only while check_num is above 0, lowering it each time. For
        // example, the first launch today checks and stores 0, and a second launch today skips the
        // check.
        val checkTimePrefs = getSharedPreferences("check-time", MODE_PRIVATE)
        val checkDate = checkTimePrefs.getString("check_date", null)
        val dailyCheckNum = checkTimePrefs.getInt("check_num", 1)
        val defaultShowNum = AppConfig.defaultDialogShowNum()
        val today = DeviceUtils.getToday()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (TextUtils.equals(checkDate, today)) {
                if (dailyCheckNum > 0) {
                    checkPermissions()
                    checkTimePrefs.edit().putInt("check_num", dailyCheckNum - 1).apply()
                }
            } else {
                checkPermissions()
                checkTimePrefs.edit()
                    .putString("check_date", today)
                    .putInt("check_num", 0)
                    .putInt("dialog_permission_notification_key", defaultShowNum)
                    .apply()
            }
        }

        binding.killAllButton.setOnClickListener(MainClickListener(this, 9))

        toSettingsForAccessibility = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            AccessibilityResultCallback.INSTANCE
        )

        // Unregistered in onDestroy; because the broadcast is sticky, the battery card gets a
        // value right away.
        registerReceiver(batteryReceiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))

        // The hard-coded package name must match the installed one, or getPackageInfo throws
        // NameNotFoundException.
        val packageInfo = packageManager.getPackageInfo("com.cookiedevs.killapps", 0)
        binding.slideMenu.slideMenuAppVersion.text = packageInfo.versionName

        binding.slideMenu.slideMenuFaq.setItemClickListener(MainClickListener(this, 10))

        binding.slideMenu.slideMenuShare.setItemClickListener(MainClickListener(this, 11))

        binding.slideMenu.slideMenuFeedback.setItemClickListener(MainClickListener(this, 12))

        binding.slideMenu.slideMenuRateUs.setItemClickListener(MainClickListener(this, 13))

        binding.slideMenu.slideMenuPrivacy.setItemClickListener(MainClickListener(this, 14))

        binding.slideMenu.slideMenuFloat.setItemClickListener(MainClickListener(this, 15))

        // Connects off the main thread, then publishes the result on the UI thread. If the
        // activity was destroyed in the meantime, onDestroy has already run with a null field, so
        // the connection is unbound here to avoid leaking it. A "start_and_kill" launch then
        // clicks kill-all after the ad service is bound.
        launch(Dispatchers.IO) {
            val connection =
                KillerRunnerService.KillerRunnerServiceConnection.connect(this@MainActivity)
            runOnUiThread {
                if (isDestroyed) {
                    connection?.let { unbindService(it) }
                } else {
                    killerServiceConnection = connection
                }
            }
            bindFsAdService()
            if (this@MainActivity.intent.getBooleanExtra("start_and_kill", false)) {
                launch(Dispatchers.IO) {
                    delayedRefreshCoroutine()
                }
            }
        }
        // The initial load uses false for the refresh flag, while refreshes after user actions use
        // true.
        runningAppsListAdapter.refresh(this, false)

        val app = application as MainApp
        // The splash is shown only when requested, and showing it marks the app as past its first
        // launch.
        if (showSplash) {
            SplashDialog().apply {
                finishListener = SplashFinishListener(this@MainActivity)
            }.show(supportFragmentManager, "splash_dialog")
            app.isFirstLaunch = false
        }

        // The observer's lifetime is tied to this activity.
        serviceConnected.observe(this, MainResultCallback(this, 0))
    }

    override fun onDestroy() {

        // Each field is set to null before unbinding, so a second pass through this code cannot
        // unbind the same connection twice.
        killerServiceConnection?.let {
            killerServiceConnection = null
            unbindService(it)
        }

        adServiceConnection?.let { it ->
            adServiceConnection = null
            // Exceptions from unregistering are swallowed so that unbindService below still runs.
            try {
                it.unregisterCallback(::onForceStopAppEvent)
            } catch (ignore: Exception) {
            }
            unbindService(it)
        }

        refreshJob?.cancel(CancellationException("onDestroy"))

        notificationService?.isFilterEnabled = false
        super.onDestroy()
        // The receiver is unregistered after super.onDestroy, and it stays active until then.
        unregisterReceiver(batteryReceiver)
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            android.R.id.home -> {
                binding.drawer.openDrawer(GravityCompat.START)
                true
            }

            // The flag makes the next onResume do a full refresh when the user returns from the
            // whitelist.
            R.id.openWhitelist -> {
                openedWhitelist = true
                startActivity(Intent(this, WhitelistActivity::class.java))
                true
            }

            else -> {
                super.onOptionsItemSelected(menuItem)
            }
        }
    }

    /**
     * The list is handled in one of three ways: a full refresh after returning from the whitelist,
     * a full refresh after a finished killer progress dialog (then that flag is cleared), or
     * otherwise just dropping the adapter's removedApps from runningApps and redrawing. For
     * example, runningApps [A, B, C] with removedApps [B] becomes [A, C].
     */
    override fun onResume() {
        super.onResume()
        updateFloatBallSwitch()

        if (openedWhitelist) {
            openedWhitelist = false
            refreshReal()
        } else if (notificationService?.isKillerProgressDialogFinished == true) {
            refreshReal()
            notificationService?.isKillerProgressDialogFinished = false
        } else {
            val adapter = runningAppsListAdapter
            adapter.runningApps =
                (adapter.runningApps - adapter.removedApps.toSet()).toMutableList()
            adapter.notifyDataSetChanged()
        }
        updateUIByCountChange()

        // True only after onRestart, so the first resume after onCreate does not repeat the
        // notification check that onCreate already made.
        if (needsNotificationCheck) {
            val dialogShowNum =
                getSharedPreferences("check-time", MODE_PRIVATE)
                    .getInt("dialog_permission_notification_key", AppConfig.defaultDialogShowNum())
            Log.d(
                "DialogUtils",
                "checkNotificationPermission: dialogShowNum = $dialogShowNum"
            )
            var showDialog = false
            // A budget of 0 or less suppresses the dialog. Otherwise it is shown only when
            // notifications are actually off.
            if (dialogShowNum > 0) {
                showDialog = !NotificationManagerCompat.from(
                    this
                ).areNotificationsEnabled()
            }

            if (showDialog) {
                showNotificationDialog()
                needsNotificationCheck = false
            }
        }

        // Stored so onPause can cancel it; coroutineScope makes the job wait for any children that
        // resumeCoroutine starts.
        resumeJob = launch(Dispatchers.IO) {
            coroutineScope {
                resumeCoroutine()
            }
        }

        updateFunctionViews()
    }

    /**
     * Overlay access is checked first, and phone state is checked only when overlay is granted.
     * When overlay is denied, phoneStateGranted keeps its previous value. Any missing grant shows
     * the permission dialog, and the two fields it reads are set here first.
     */
    fun checkPermissions() {
        val canDrawOverlays =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Settings.canDrawOverlays(this)
            } else {
                true
            }
        overlayGranted = canDrawOverlays

        if (canDrawOverlays) {
            phoneStateGranted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                checkSelfPermission(android.Manifest.permission.READ_PHONE_STATE) ==
                        PackageManager.PERMISSION_GRANTED
            } else {
                true
            }
            if (phoneStateGranted) return
        }

        showPermissionDialog()
    }

    /**
     * Returns false when accessibility is off system-wide. Otherwise it returns true if any
     * enabled service with generic feedback belongs to this app's package.
     */
    fun isAccessibilityServiceEnabled(): Boolean {
        val activityManager = getSystemService(
            ACTIVITY_SERVICE
        ) as ActivityManager
        ActivityManager.MemoryInfo()
        val accessibilityManager = getSystemService(
            ACCESSIBILITY_SERVICE
        ) as AccessibilityManager

        if (!accessibilityManager.isEnabled) {
            return false
        }

        val packageName = applicationInfo.packageName

        // one of the enabled services must belong to this app
        val activeServiceList = accessibilityManager
            .getEnabledAccessibilityServiceList(
                AccessibilityServiceInfo.FEEDBACK_GENERIC
            )

        return activeServiceList.any {
            packageName == it.resolveInfo.serviceInfo.packageName
        }

    }

    fun showAccessibilityDialog() {
        val intent = Intent().apply {
            action = Settings.ACTION_ACCESSIBILITY_SETTINGS
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
        }
        // Returns without showing the dialog when no activity can open accessibility settings.
        if (packageManager.resolveActivity(intent, 0) == null) {
            return
        }

        Log.d("AppReport", "reportAccessibilityDialogShow: ")
        AppReport.logEvent("dialog_accessibility_show")

        AccessibilityDialog().apply {
            isCancelable = false
            setStyle(DialogFragment.STYLE_NORMAL, R.style.dialogStyle)

            // The flag is set before launching, so onStop, which runs when settings cover this
            // activity, opens the accessibility guide over it.
            positiveListener = object : AccessibilityDialog.PositiveListener {
                override fun onClick(dialog: AccessibilityDialog) {
                    openedAccessibilitySettings = true
                    toSettingsForAccessibility.launch(
                        intent,
                        null
                    )
                    Log.d("AppReport", "reportAccessibilityDialogAllow: ")
                    AppReport.logEvent("dialog_accessibility_click_allow")
                    dialog.dismiss()
                }
            }
            negativeListener = AccessibilityDialogCancelListener()
        }.show(
            supportFragmentManager,
            "accessibility_dialog"
        )
    }

    /**
     * Lowers the stored budget before showing the dialog. For example, 2 becomes 1, and callers
     * show the dialog only while the value they read is above 0.
     */
    fun showNotificationDialog() {
        val sharedPreferences = getSharedPreferences("check-time", MODE_PRIVATE)
        val dialogShowNum = sharedPreferences.getInt(
            "dialog_permission_notification_key",
            AppConfig.defaultDialogShowNum()
        )
        sharedPreferences.edit()
            .putInt("dialog_permission_notification_key", dialogShowNum - 1)
            .apply()

        NotificationPermissionDialog().apply {
            negativeListener = NotificationDialogCancelListener()
            positiveListener = object : NotificationPermissionDialog.PositiveListener {
                override fun onClick(dialog: NotificationPermissionDialog) {
                    val intent = Intent()
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                        intent.putExtra(
                            "android.provider.extra.APP_PACKAGE",
                            this@MainActivity.packageName
                        )
                        intent.putExtra(
                            "android.provider.extra.CHANNEL_ID",
                            this@MainActivity.applicationInfo.uid
                        )
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                        intent.putExtra("app_package", this@MainActivity.packageName)
                        intent.putExtra("app_uid", this@MainActivity.applicationInfo.uid)
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // Any failure to open settings is caught and printed, and the dialog is
                    // dismissed either way.
                    try {
                        this@MainActivity.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    dialog.dismiss()
                }
            }
        }.show(
            supportFragmentManager,
            "notification_permission_request_dialog"
        )
    }

    /**
     * Each call registers two new launchers. The overlay result callback is given the phone-state
     * launcher.
     */
    fun showPermissionDialog() {
        val permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
            MainResultCallback(this, 3)
        )
        val overlayIntent = Intent()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            overlayIntent.action = Settings.ACTION_MANAGE_OVERLAY_PERMISSION
        }
        // The package URI points the overlay settings screen at this app.
        overlayIntent.data = Uri.parse("package:$packageName")
        val overlayLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            OverlayResultCallback(this, permissionLauncher)
        )

        PermissionRequestDialog().apply {
            isCancelable = false
            setStyle(DialogFragment.STYLE_NORMAL, R.style.dialogStyle)

            positiveListener = object : PermissionRequestDialog.PositiveListener {
                override fun onClick(dialog: PermissionRequestDialog) {
                    // Asks for one grant per click: overlay access while it is missing, otherwise
                    // phone state.
                    if (!overlayGranted) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            try {
                                overlayLauncher.launch(overlayIntent, null)
                            } catch (ignore: ActivityNotFoundException) {
                            }
                        }
                    } else if (!phoneStateGranted) {
                        permissionLauncher.launch(android.Manifest.permission.READ_PHONE_STATE, null)
                    }
                    dialog.dismiss()
                    Log.d("AppReport", "reportPermissionDialogAllow: ")
                    AppReport.logEvent("dialog_permission_click_allow")
                }
            }
            negativeListener = PermissionDialogCancelListener()
        }.show(
            supportFragmentManager,
            "permission_request_dialog"
        )

        Log.d(
            "AppReport",
            "reportPermissionDialogShow: drawOverlays = $overlayGranted, readPhone = $phoneStateGranted"
        )
        // The shared params map is cleared after the show event so that later reports do not carry
        // these keys.
        val params = AppReport.params
        params["draw_overlays_enable"] = if (overlayGranted) 1 else 0
        params["read_phone_state_enable"] = if (phoneStateGranted) 1 else 0
        AppReport.logEvent("dialog_permission_show", params)
        params.clear()
    }

    /**
     * Adds a 32 dp copy of the app's icon at the clicked view's screen position. Over 500 ms it
     * moves it to the right edge and the top while it fades, spins once and shrinks to nothing.
     * For example, a view at (100, 800) on a 1080-px-wide screen animates translationX from 100 to
     * 1080 and translationY from 800 to 0.
     */
    override fun onAppKilled(clickTarget: View, info: AppInfoWrapper) {
        val location = IntArray(2)
        clickTarget.getLocationOnScreen(location)

        // an icon copy flies from the item to the top right corner
        val iconView = ImageView(this)
        val appPackageName = info.info.packageName
        iconView.setImageDrawable(DeviceUtils.getAppIcon(appPackageName))
        binding.root.addView(iconView)

        val params = iconView.layoutParams as FrameLayout.LayoutParams
        params.width = DeviceUtils.dp2px(this, 32.0f).toInt()
        params.height = DeviceUtils.dp2px(this, 32.0f).toInt()
        iconView.layoutParams = params
        iconView.x = location[0].toFloat()
        iconView.y = location[1].toFloat()

        val widthPixels = resources.displayMetrics.widthPixels
        val translationX = ObjectAnimator.ofFloat(
            iconView, "translationX", location[0].toFloat(), widthPixels.toFloat()
        )
        val translationY = ObjectAnimator.ofFloat(
            iconView, "translationY", location[1].toFloat(), 0.0f
        )
        val alpha = ObjectAnimator.ofFloat(iconView, "alpha", 1.0f, 0.0f)
        val rotation = ObjectAnimator.ofFloat(iconView, "rotation", 0.0f, 360.0f)
        val scaleX = ObjectAnimator.ofFloat(iconView, "scaleX", 1.0f, 0.0f)
        val scaleY = ObjectAnimator.ofFloat(iconView, "scaleY", 1.0f, 0.0f)

        val set = AnimatorSet()
        set.playTogether(translationX, translationY, alpha, rotation, scaleX, scaleY)
        set.duration = 500L
        set.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
            }

            // onAnimationEnd also runs after a cancel, so the temporary icon is removed from the
            // layout in both cases.
            override fun onAnimationEnd(animator: Animator) {
                binding.root.removeView(iconView)
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }
        })
        set.start()
    }

    /**
     * The received flag is inverted, and the adapter and notification service both get the
     * inverted value before the list reloads.
     */
    override fun onFilterChanged(enabled: Boolean) {
        val filterEnabled = !enabled
        val defaultApps = ArrayList<String>()
        defaultApps.addAll(AppConfig.defaultApps())
        runningAppsListAdapter.filterEnabled = filterEnabled
        runningAppsListAdapter.refresh(this, true)
        notificationService?.isFilterEnabled = filterEnabled
    }

    /**
     * For example, a stored percent of 57 shows "57%".
     */
    fun updateBatteryView() {
        binding.functionBar.batterySave.showValue(runningAppsListAdapter.batteryPercent.toString() + "%")
    }

    /**
     * Each card shows a live value while its interval preference is empty or out of date, and its
     * optimized state otherwise. The CPU card shows the adapter's top package name and is left
     * unchanged while that name is null.
     */
    fun updateFunctionViews() {
        val batterySaveInterval = AppPreferences
            .getInstance(this@MainActivity)
            .getString(true, "key_battery_save_interval", "")

        val cpuCoolerInterval = AppPreferences
            .getInstance(this@MainActivity)
            .getString(true, "key_cpu_cooler_interval", "")

        if (TextUtils.isEmpty(batterySaveInterval) || DeviceUtils.isOutOfDate(
                batterySaveInterval
            )
        ) {
            updateBatteryView()
        } else {
            binding.functionBar.batterySave.showOptimized()
        }

        if (TextUtils.isEmpty(cpuCoolerInterval) || DeviceUtils.isOutOfDate(
                cpuCoolerInterval
            )
        ) {
            val topPackageName = runningAppsListAdapter.topPackageName ?: return
            binding.functionBar.cpuCooler.showValue(topPackageName)
        } else {
            binding.functionBar.cpuCooler.showOptimized()
        }
    }

    /**
     * Copies the adapter's list into the application's list with clear and addAll, so the same
     * list instance stays shared. It then redraws the header, the empty view and the kill buttons
     * for the current mode, and reloads the apps on IO.
     */
    fun updateUIByCountChange() {
        val app = application as MainApp
        app.runningApps.apply {
            clear()
            addAll(runningAppsListAdapter.runningApps)
        }

        val count: Int
        // Mode 0 counts every running app; any other mode counts only the selected ones and shows
        // the exit-edit control.
        if (runningAppsListAdapter.mode == 0) {
            count = runningAppsListAdapter.runningApps.size
            binding.exitEditMode.visibility = View.GONE
            binding.runningAppsNumParent.setBackgroundResource(
                R.drawable.running_apps_mode_signal_background
            )
            binding.runningAppsNum.setTextColor(
                androidx.core.content.res.ResourcesCompat.getColor(
                    resources,
                    R.color.white,
                    null
                )
            )
            if (count == 0) {
                binding.contentEmpty.visibility = View.VISIBLE
                binding.killAllButton.isEnabled = false
                binding.killQuickButton.isEnabled = false
            } else {
                binding.contentEmpty.visibility = View.GONE
                binding.killAllButton.isEnabled = true
                binding.killQuickButton.isEnabled = true
            }
        } else {
            count = runningAppsListAdapter.selectedApps.size
            binding.exitEditMode.visibility = View.VISIBLE
            binding.runningAppsNumParent.setBackgroundResource(
                R.drawable.running_apps_mode_edit_background
            )
            if (count == 0) {
                binding.killAllButton.isEnabled = false
                binding.killQuickButton.isEnabled = false
                binding.runningAppsNum.setTextColor(
                    androidx.core.content.res.ResourcesCompat.getColor(
                        resources,
                        R.color.running_apps_list_head_selected_count_zero_text_color,
                        null
                    )
                )
            } else {
                binding.killAllButton.isEnabled = true
                binding.killQuickButton.isEnabled = true
                binding.runningAppsNum.setTextColor(
                    androidx.core.content.res.ResourcesCompat.getColor(
                        resources,
                        R.color.running_apps_list_head_selected_count_other_text_color,
                        null
                    )
                )
            }
        }
        // For example, count 5 fills the string's number with 5.
        binding.runningAppsNum.text = resources
            .getString(R.string.running_apps_with_number, count)

        // While the mask is visible, the quick kill button stays enabled even when the count is 0.
        if (binding.maskGroup.visibility == View.VISIBLE) {
            binding.killQuickButton.isEnabled = true
        }

        launch(Dispatchers.IO) {
            loadRunningApps()
        }
    }

    /**
     * When the service is off, the accessibility dialog is shown and false is returned to the
     * caller.
     */
    override fun checkAccessibility(pkg: String): Boolean {
        if (!isAccessibilityServiceEnabled()) {
            showAccessibilityDialog()
            return false
        }
        return true
    }

    fun hideMask() {
        binding.maskGroup.visibility = View.GONE
        // popNum itself is not changed, so every call in the same instance stores the same value,
        // one less than the value read in onCreate.
        sp.edit().putInt("pop_num", popNum - 1).apply()
        updateUIByCountChange()
    }

    /**
     * action becomes the intent action, and the explicit class sends it to
     * SlideFragmentBaseActivity.
     */
    fun openSlideFragment(action: String?) {
        val intent = Intent(
            action
        )
        intent.setClass(this, SlideFragmentBaseActivity::class.java)
        startActivity(intent)
    }

    /**
     * Fills the subject template's "{subject}" placeholder with the app name, and returns without
     * doing anything when no app handles mailto.
     */
    fun sendFeedback() {
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
        )
        intent.data = Uri.parse("mailto:feedback@mail.example")

        val feedbackEmailSubject = resources.getString(R.string.feedback_email_subject)
        val appName = resources.getString(R.string.app_name)

        intent.putExtra(
            Intent.EXTRA_SUBJECT,
            feedbackEmailSubject.replace("{subject}", appName)
        )

        val resolveInfo = packageManager.resolveActivity(intent, 0)
        if (resolveInfo == null) {
            return
        }
        startActivity(intent)
    }

    override fun onFinished() {
    }

    fun refreshReal() {
        // Cancels any refresh still pending from a force-stop event so that it does not overlap
        // the refresh started here.
        refreshJob?.cancel(CancellationException("refreshReal"))

        runningAppsListAdapter.refresh(this, true)
    }

    /**
     * The switch is checked only when the preference (default true) allows the float ball and the
     * app can draw overlays.
     */
    fun updateFloatBallSwitch() {
        val canShowFloatBall = AppPreferences
            .getInstance(this)
            .getBoolean(true, "is_show_float_ball", true)

        val showFloatBall: Boolean = canShowFloatBall && if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Settings.canDrawOverlays(this)
        } else {
            true
        }

        binding.slideMenu.slideMenuFloat.setSwitchChecked(showFloatBall)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_activity_action_bar, menu)
        return true
    }

    override fun onCountChanged() {
        updateUIByCountChange()
    }

    override fun onPause() {
        super.onPause()
        // Stops the work started in onResume; the next onResume starts a new job.
        resumeJob?.cancel(CancellationException("onPause"))
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
    }

    /**
     * onRestart runs only when returning from the stopped state, which makes the next onResume
     * check notification access again.
     */
    override fun onRestart() {
        super.onRestart()
        needsNotificationCheck = true
    }

    override fun onStop() {
        super.onStop()
        // Opening accessibility settings stops this activity, which launches the guide over the
        // settings screen. The flag is cleared so this happens only once per trip.
        if (this.openedAccessibilitySettings) {
            val intent = Intent(this, AccessibilityPermissionGuideActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
            }

            startActivity(intent)
            this.openedAccessibilitySettings = false
        }
    }
}
