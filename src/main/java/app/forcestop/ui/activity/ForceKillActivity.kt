/*
 * Shows the running apps that can be force-stopped, with a scan animation played before the list
 * appears, and reacts to stop-state events from a bound service. onCreate inflates and binds the
 * views by hand and wires the click and scroll listeners and the adapter. It then binds the killer
 * service and the ad service on an IO coroutine, and the ad service's callback feeds
 * onForceStopAppEvent. The adapter reports edit-mode and system-app changes back through
 * AdapterListener, and refreshListState redraws the header counter and the kill button from the
 * adapter's filterMode, displayedApps and selectedPackages. The accessibility check sends the user
 * to system settings, and a flag set there makes onStop open a guide page; onDestroy releases both
 * connections and the pending refresh job.
 */
package app.forcestop.ui.activity

import android.Manifest
import android.accessibilityservice.AccessibilityServiceInfo
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import analytics.Analytics

import app.forcestop.MainApp
import app.forcestop.guide.AccessibilityPermissionGuidePagActivity
import app.forcestop.service.KillerRunnerService
import app.forcestop.ui.widget.CommonLinearLayoutManager
import app.forcestop.ui.widget.RunningAppsListRecyclerViewAdapter
import app.forcestop.ui.widget.view.MemoryUsageBarView

import com.bumptech.glide.Glide
import com.cookiedevs.killapps.R
import com.google.android.material.appbar.AppBarLayout
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.get
import com.galvozo.forcestop.sdk.FSSDK
import com.galvozo.forcestop.sdk.components.killer.ForceStopAppEvent

import app.forcestop.consent.ConsentManager

import com.cookiedevs.killapps.databinding.ForceKillBinding

import widget.ChildDividerDecoration

import app.util2.ValueDelegate

import app.dialog.AccessibilityHintDialog

import app.floatball.FloatBallController

import app.forcestop.listener.ActivityObserver
import app.forcestop.listener.AdCallback
import app.forcestop.listener.ForceKillClickListener
import app.forcestop.listener.ScanCallback

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

import app.forcestop.callback.ClickHandler

import app.forcestop.ui.AppInfoWrapper

import org.libpag.PAGFile
import org.libpag.PAGView

import app.forcestop.page.PageType as BatteryType

import app.permission.PermissionChecker


import statusbar.StatusBarUtils

import app.forcestop.util.CommonUtils

import java.util.concurrent.CancellationException

import kotlin.coroutines.CoroutineContext

/**
 * The activity is its own CoroutineScope by borrowing lifecycleScope's context, so every launch in
 * this class is cancelled when the activity is destroyed.
 */
class ForceKillActivity : BaseActivity(), CoroutineScope,
    RunningAppsListRecyclerViewAdapter.AdapterListener, AdCallback, ScanCallback {

    /**
     * Delay in milliseconds before the automatic list refresh that follows a stop event; the init
     * block below replaces the initial value.
     */
    private var autoRefreshDataDuration by ValueDelegate<Long>(1)
    private lateinit var binding: ForceKillBinding
    override val coroutineContext: CoroutineContext
        get() = lifecycleScope.coroutineContext

    init {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // The remote value is read as seconds and scaled to milliseconds, e.g. 3 becomes 3000; a
        // key with no value reads as 0, which means no delay. This runs at construction, before
        // onCreate.
        autoRefreshDataDuration = remoteConfig["auto_refresh_count_down"].asLong() * 1000 //ms
    }

    // app列表适配器
    lateinit var runningAppsAdapter: RunningAppsListRecyclerViewAdapter
    // 来源参数
    var fromSource: String = ""
    // 跳转无障碍设置后在 onStop 打开引导页
    private var awaitingAccessibilityReturn: Boolean = false
    // 从设置界面返回重新刷新
    var refreshOnResume: Boolean = false

    /**
     * Set only in bindAdService when binding succeeds; onDestroy unregisters the event callback
     * and unbinds it.
     */
    private var adServiceConnection: FSSDK.FSADServiceConnection? = null
    /**
     * Written from the IO coroutine in onCreate and stays null if all five connect attempts fail.
     */
    var killerServiceConnection: KillerRunnerService.KillerRunnerServiceConnection? = null
    /**
     * Fragment tag under which showAccessibilityDialog adds the hint dialog.
     */
    private val accessibilityDialogTag = "tag_accessibility_request_dialog"
    /**
     * Delayed refresh scheduled after a stop finishes; refreshData and onDestroy cancel it so a
     * stale reload does not run later.
     */
    private var refreshJob: Job? = null

    // 使用新版 ActivityResultContracts + 预留返回的回调
    private val accessibilityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        }

    /**
     * Tells the base class which page this is.
     */
    override fun getPageType(): BatteryType {
        return BatteryType.FORCE_KILL
    }

    /**
     * Loading is shown before any layout exists and stays until the scan animation ends and its
     * listener calls hideLoading.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startKilling()
        showLoading()
        // Inflated with no parent; setContentView attaches it later and supplies its layout
        // params.
        val rootView = LayoutInflater.from(this).inflate(R.layout.activity_force_kill, null, false)
        // 绑定布局中的视图，缺失时抛出异常
        val appBar = ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.appBar)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.appBar))
        val contentEmpty = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.content_empty)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.content_empty))
        val exitEditMode = ViewBindings.findChildViewById<AppCompatImageButton>(rootView, R.id.exit_edit_mode)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.exit_edit_mode))
        val functionBar = ViewBindings.findChildViewById<View>(rootView, R.id.function_bar)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.function_bar))
        // The memory card sits inside function_bar, so it is searched under functionBar rather
        // than the root.
        val memoryUsageCard = ViewBindings.findChildViewById<MemoryUsageBarView>(functionBar, R.id.memory_usage_card)
            ?: throw NullPointerException("Missing required view with ID: " + functionBar.resources.getResourceName(R.id.memory_usage_card))
        val groupRunningApps = ViewBindings.findChildViewById<Group>(rootView, R.id.group_running_Apps)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.group_running_Apps))
        val icBack = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.ic_back)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.ic_back))
        val icWhiteList = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.ic_white_list)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.ic_white_list))
        val killQuickButton = ViewBindings.findChildViewById<AppCompatButton>(rootView, R.id.kill_quick_button)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.kill_quick_button))
        val pagAnimForGetKillsApp = ViewBindings.findChildViewById<PAGView>(rootView, R.id.pag_anim_for_get_kills_app)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.pag_anim_for_get_kills_app))
        val recyclerRunningApps = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.recycler_running_apps)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.recycler_running_apps))
        val runningAppsNum = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.running_apps_num)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.running_apps_num))
        val runningAppsNumParent = ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.running_apps_num_parent)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.running_apps_num_parent))
        val scrollAppBar = ViewBindings.findChildViewById<AppBarLayout>(rootView, R.id.scroll_app_bar)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.scroll_app_bar))
        val scrollParent = ViewBindings.findChildViewById<CoordinatorLayout>(rootView, R.id.scroll_parent)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.scroll_parent))
        val scrollPartFunction = ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.scroll_part_function)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.scroll_part_function))
        val toTop = ViewBindings.findChildViewById<AppCompatImageButton>(rootView, R.id.to_top)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.to_top))
        // The binding is assembled from the views found above; the casts of the root to
        // ConstraintLayout and of functionBar to FrameLayout throw ClassCastException if the
        // layout uses other types.
        binding = ForceKillBinding(
            rootView as ConstraintLayout,
            appBar,
            contentEmpty,
            exitEditMode,
            functionBar as FrameLayout,
            groupRunningApps,
            icBack,
            icWhiteList,
            killQuickButton,
            pagAnimForGetKillsApp,
            recyclerRunningApps,
            runningAppsNum,
            runningAppsNumParent,
            scrollAppBar,
            scrollParent,
            scrollPartFunction,
            toTop
        )
        // Must follow the binding so the views the binding holds are the ones on screen.
        setContentView(rootView)
        // 处理状态栏和导航栏的工具类
        val statusBarColor = resources.getColor(com.ralrolio.sdk.R.color.transparent)
        StatusBarUtils.setStatusBarColor(this, statusBarColor, 0)
        val navigationBarColor = com.ralrolio.sdk.R.color.transparent
        StatusBarUtils.setNavigationBarColor(this, navigationBarColor)

        // 没有 from 参数传入默认为空
        fromSource = intent.getStringExtra("from") ?: ""
        // Analytics.params is a shared map: each event fills it, logs it and clears it, so keys
        // from this event do not leak into the next one.
        Analytics.params["from"] = fromSource
        Analytics.logEvent("killing_page_show", Analytics.params)
        Analytics.params.clear()
        // 初始化管理app列表的适配器
        runningAppsAdapter = RunningAppsListRecyclerViewAdapter(coroutineContext)
        // RunningAppsListAdapter 内回调
        runningAppsAdapter.listener = this
        // 退出 编辑/筛选 模式
        binding.exitEditMode.setOnClickListener(ForceKillClickListener(this, 0))
        // 列表加载
        binding.recyclerRunningApps.adapter = runningAppsAdapter
        // The adapter is attached before the layout manager; both are set before any data arrives,
        // so the first load has somewhere to draw.
        binding.recyclerRunningApps.layoutManager = CommonLinearLayoutManager(this@ForceKillActivity)
        // 设置子项分割线 item decoration
        binding.recyclerRunningApps.addItemDecoration(ChildDividerDecoration(1))
        // 列表滚动状态监听
        binding.recyclerRunningApps.addOnScrollListener(ScrollVisibilityListener(binding))
        // to top
        binding.toTop.setOnClickListener(ClickHandler(binding))
        // WhiteList 筛选
        binding.icWhiteList.setOnClickListener(ForceKillClickListener(this, 1))
        // 一键强制清理
        binding.killQuickButton.setOnClickListener(ForceKillClickListener(this, 2))
        // The integer passed to ForceKillClickListener picks the action; 3 is used for the back
        // icon.
        binding.icBack.setOnClickListener(ForceKillClickListener(this, 3))
        // 绑定强停服务和FS广告服务，最多尝试五次
        launch(Dispatchers.IO) {
            // Up to five attempts run back to back with no pause between them; the loop stops at
            // the first non-null connection.
            var connection: KillerRunnerService.KillerRunnerServiceConnection? = null
            var i = 0
            while (i < 5) {
                connection = KillerRunnerService.KillerRunnerServiceConnection.connect(this@ForceKillActivity)
                if (connection != null) {
                    break
                }
                i++
            }
            killerServiceConnection = connection
            // Runs on the same IO coroutine after the killer attempts, so the ad service is bound
            // only once those attempts are done.
            bindAdService()
            // With start_and_kill set, the quick-kill button is tapped in code 200 ms after both
            // bindings, so the same handler as a user tap runs; the click is posted to the main
            // thread because views may only be touched there.
            if (intent.getBooleanExtra("start_and_kill", false)) {
                launch(Dispatchers.IO) {
                    delay(200)
                    launch(Dispatchers.Main) {
                        // 进行主线程相关操作
                        binding.killQuickButton.performClick()
                    }
                }
            }
        }
        // Observed with this activity as lifecycle owner, so the observer is detached when the
        // activity is destroyed.
        serviceConnected.observe(this, ActivityObserver(this))
        val pagView = binding.pagAnimForGetKillsApp
        val assets = MainApp.instance!!.assets
        // The scan animation is loaded from the app's assets and plays once; its end handler is
        // the point where the list is first revealed.
        pagView.setComposition(PAGFile.Load(assets, "scan_short_duration.pag"))
        pagView.repeatCount = 1
        pagView.addListener(object : PAGView.PAGViewListener {
            override fun onAnimationStart(view: PAGView?) {}
            override fun onAnimationEnd(view: PAGView?) {
                // The list group is shown and the animation view is hidden before refreshListState
                // runs. refreshListState returns early while the animation is playing, so this is
                // the earliest moment the header and button are drawn.
                binding.groupRunningApps.visibility = View.VISIBLE
                view?.visibility = View.GONE
                refreshListState()
                hideLoading()
            }
            override fun onAnimationRepeat(view: PAGView?) {}
            override fun onAnimationUpdate(view: PAGView?) {}
            override fun onAnimationCancel(view: PAGView?) {}
        })
        pagView.play()
    }

    /**
     * Each connection field is nulled before unbinding so nothing else uses a connection that is
     * being released.
     */
    override fun onDestroy() {
        killerServiceConnection?.let {
            killerServiceConnection = null
            unbindService(it)
        }
        adServiceConnection?.let {
            adServiceConnection = null
            // A failure while unregistering the ad callback is swallowed so that unbindService
            // still runs.
            try {
                // 停止监听
                it.unregisterCallback(this::onForceStopAppEvent)
            } catch (e: Exception) {
                // 异常不处理
            }
            unbindService(it)
        }
        // Cancels a pending auto refresh so it cannot call refreshData after the activity is gone.
        refreshJob?.cancel(CancellationException("onDestroy"))
        super.onDestroy()
    }
    /**
     * refreshOnResume is set from outside this class before another screen opens. When it is set,
     * a full reload runs once; otherwise the apps in filteredApps are only removed from the
     * current list, e.g. displayed [a, b, c] with filtered [b] becomes [a, c].
     */
    override fun onResume() {
        super.onResume()
        if (refreshOnResume) {
            refreshOnResume = false
            // 进入设置界面返回 刷新
            refreshData()
        } else {
            // 从列表中移除已过滤的应用
            runningAppsAdapter.displayedApps = runningAppsAdapter.displayedApps.minus(runningAppsAdapter.filteredApps.toSet())
                .toMutableList()
            runningAppsAdapter.notifyDataSetChanged()
        }
        // After onCreate the first resume comes while the scan animation is still playing, so this
        // call returns early until the animation ends.
        refreshListState()
    }

    // 启动新的 Activity
    override fun onStop() {
        // onStop runs once the settings screen covers this activity, so the guide is started while
        // settings is in front. The flag is reset so the guide opens only once per trip to
        // settings.
        super.onStop()
        // 跳转无障碍设置后打开引导页
        if (awaitingAccessibilityReturn) {
            val intent = Intent(this, AccessibilityPermissionGuidePagActivity::class.java)
            startActivity(intent)
            // 进入和退出的页面过渡
            overridePendingTransition(R.anim.guide_in, R.anim.scan_exit)
            awaitingAccessibilityReturn = false
        }
    }

    /**
     * In edit mode (filterMode 1) back leaves edit mode instead of closing the page. It logs
     * source 1, clears the selection and calls the listener, which is this activity, so
     * refreshListState redraws the header.
     */
    override fun onBackPressed() {
        // 退出编辑模式（编辑事件来源 1 = 退出事件）
        if (runningAppsAdapter.filterMode == 1) {
            Analytics.params["source"] = 1
            Analytics.logEvent("main_click_cancel_select", Analytics.params)
            Analytics.params.clear()
            runningAppsAdapter.filterMode = 0
            runningAppsAdapter.selectedPackages.clear()
            runningAppsAdapter.notifyDataSetChanged()
            runningAppsAdapter.listener?.onEditModeToggled()
            return
        }
        super.onBackPressed()
    }

    override fun onEditModeToggled() {
        refreshListState()
    }

    /**
     * The adapter's includeSysApps becomes the opposite of the parameter, and the logged state
     * follows it. For example, included = true sets includeSysApps to false and logs state 0, then
     * the list is reloaded.
     */
    override fun onIncludeSysAppsChanged(included: Boolean) {
        Analytics.params["state"] = if (!included) 1 else 0
        Analytics.logEvent("main_click_system", Analytics.params)
        Analytics.params.clear()
        val apps = ArrayList<String>()
        apps.addAll(ConsentManager.getBlackListSet())
        runningAppsAdapter.includeSysApps = !included
        runningAppsAdapter.loadApps(this@ForceKillActivity, true)
    }

    /**
     * Returns whether this app's accessibility service is enabled, not a whitelist lookup, and
     * shows the hint dialog as a side effect when it is not.
     */
    override fun isWhitelisted(packageName: String): Boolean {
        val accessibilityServiceEnabled = isAccessibilityServiceEnabled()
        if (!accessibilityServiceEnabled) {
            showAccessibilityDialog()
        }
        return accessibilityServiceEnabled
    }
    // 动画效果
    override fun onAppItemClicked(v: View, app: AppInfoWrapper) {
        // 获取view的坐标
        val location = IntArray(2)
        // The clicked row's on-screen position is where a 32 dp copy of the app icon starts its
        // fly-away effect.
        v.getLocationOnScreen(location)

        // 创建一个ImageView并设置它的图像
        val imageView = ImageView(this)
        // The Glide model is the string "package.icon:" followed by the package name.
        Glide.with(this).load("package.icon:" + app.info.packageName).into(imageView)
        // 将ImageView添加到布局中
        binding.root.addView(imageView)

        // 设置ImageView的大小和位置
        val params: ViewGroup.LayoutParams = imageView.layoutParams
        params.width = CommonUtils.dpToPx(this, 32f).toInt()
        params.height = CommonUtils.dpToPx(this, 32f).toInt()
        imageView.layoutParams = params
        // The copy is placed at the row's screen coordinates inside the root layout before the
        // animators start.
        imageView.x = location[0].toFloat()
        imageView.y = location[1].toFloat()


        // 创建动画
        val displayMetrics = this.resources.displayMetrics
        val screenWidth = displayMetrics.widthPixels
        // Over 500 ms the copy moves toward the right screen edge and the top while fading out,
        // turning once and shrinking to nothing.
        val translationX = ObjectAnimator.ofFloat(imageView, "translationX", location[0].toFloat(), screenWidth.toFloat())
        val translationY = ObjectAnimator.ofFloat(imageView, "translationY", location[1].toFloat(), 0f)
        val alpha = ObjectAnimator.ofFloat(imageView, "alpha", 1f, 0f)
        val rotation = ObjectAnimator.ofFloat(imageView, "rotation", 0f, 360f)
        val scaleX = ObjectAnimator.ofFloat(imageView, "scaleX", 1f, 0f)
        val scaleY = ObjectAnimator.ofFloat(imageView, "scaleY", 1f, 0f)

        // 在动画结束时从Parent的ChildView中移除ImageView
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(translationX, translationY, alpha, rotation, scaleX, scaleY)
        animatorSet.duration = 500 // 设置动画时长，单位为毫秒
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            // The temporary view is removed at the end so copies do not pile up in the root layout
            // after repeated clicks.
            override fun onAnimationEnd(animation: Animator) {
                binding.root.removeView(imageView)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })

        // 开始动画
        animatorSet.start()
    }

    /**
     * The lambda runs when the dialog calls back. Settings opens only if some activity resolves
     * the accessibility settings intent; if none does, nothing happens and the flag stays false.
     */
    fun showAccessibilityDialog() {
        val hintDialog = AccessibilityHintDialog {
            val intent = Intent().apply {
                action = Settings.ACTION_ACCESSIBILITY_SETTINGS
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            // 如果意图解析到一个活动
            if (packageManager.resolveActivity(intent, 0) != null) {
                // onStop 时打开引导页
                awaitingAccessibilityReturn = true
                // Logged as 1 if the overlay permission is already granted and 0 otherwise.
                val drawOverlaysEnabled = if (PermissionChecker.isGranted(this@ForceKillActivity, Manifest.permission.SYSTEM_ALERT_WINDOW)) 1 else 0
                Analytics.params["draw_overlays_enable"] = drawOverlaysEnabled
                Analytics.logEvent("dialog_accessibility_click_allow", Analytics.params)
                Analytics.params.clear()
                // 去开启无障碍服务后显示加载
                showLoading()
                // 启动新的结果回调 startActivityForResult
                accessibilityResultLauncher.launch(intent, null)
            }
        }
        // Shown under a fixed tag in the support fragment manager.
        hintDialog.show(supportFragmentManager, accessibilityDialogTag)
    }

    /**
     * Does nothing while the scan animation plays. Otherwise it first copies displayedApps into
     * the application-wide items list, replacing what was there, and then redraws the header.
     */
    private fun refreshListState() {
        // 播放 PAG 动画则 return
        if(binding.pagAnimForGetKillsApp.isPlaying) return
        // 做缓存
        (application as MainApp).items.clear()
        (application as MainApp).items.addAll(runningAppsAdapter.displayedApps)
        val size: Int
        // In normal mode the counter shows all displayed apps, and an empty list shows the empty
        // text and disables the kill button. In edit mode the counter shows the selected apps,
        // e.g. 3 selected shows 3, enables the button and uses the non-zero colour.
        if (runningAppsAdapter.filterMode == 0) {
            size = runningAppsAdapter.displayedApps.size
            binding.exitEditMode.visibility = View.GONE
            binding.runningAppsNumParent.setBackgroundResource(R.drawable.running_apps_mode_signal_background)
            binding.runningAppsNum.setTextColor(
                ResourcesCompat.getColor(resources, R.color.white, null)
            )
            if (size == 0) {
                binding.contentEmpty.visibility = View.VISIBLE
                binding.killQuickButton.isEnabled = false
            } else {
                binding.contentEmpty.visibility = View.GONE
                binding.killQuickButton.isEnabled = true
            }
        } else {
            size = runningAppsAdapter.selectedPackages.size
            binding.exitEditMode.visibility = View.VISIBLE
            binding.runningAppsNumParent.setBackgroundResource(R.drawable.running_apps_mode_edit_background)
            if (size == 0) {
                binding.killQuickButton.isEnabled = false
                binding.runningAppsNum.setTextColor(ResourcesCompat.getColor(resources, R.color.running_apps_list_head_selected_count_zero_text_color, null)
                )
            } else {
                binding.killQuickButton.isEnabled = true
                binding.runningAppsNum.setTextColor(
                    ResourcesCompat.getColor(resources, R.color.running_apps_list_head_selected_count_other_text_color, null)
                )
            }
        }
        // The count is formatted into the running_apps_with_number string, so the same text serves
        // both modes.
        binding.runningAppsNum.text = resources.getString(R.string.running_apps_with_number, size)
    }

    /**
     * Cancels the delayed refresh before reloading so the list is not loaded twice for one stop
     * event.
     */
    fun refreshData() {
        // 取消上一次自动刷新任务
        refreshJob?.cancel(CancellationException("refreshReal"))
        runningAppsAdapter.loadApps(this@ForceKillActivity, true)
    }

    /**
     * Returns false at once when accessibility is off system-wide.
     */
    fun isAccessibilityServiceEnabled(): Boolean {
        val activityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()

        val accessibilityManager = getSystemService(ACCESSIBILITY_SERVICE) as AccessibilityManager

        if (!accessibilityManager.isEnabled) {
            return false
        }
        val currentAppPackage = applicationInfo.packageName
        val enabledServices =
            accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_GENERIC)

        // True if any enabled service registered for generic feedback belongs to this app's
        // package; services registered only for other feedback types are not in this list.
        return enabledServices.any { enabledService ->
            val enabledServiceInfo = enabledService.resolveInfo.serviceInfo
            enabledServiceInfo.packageName == currentAppPackage
        }
    }

    /**
     * Suspends while binding. When binding returns null, the field stays null and no callback is
     * registered, so onForceStopAppEvent is never called.
     */
    private suspend fun bindAdService() {
        val connection = FSSDK.FSADServiceConnection.Companion.bindConnection(this)
        if (connection != null) {
            adServiceConnection = connection
            connection.registerCallback(this::onForceStopAppEvent)
        }
    }

    // 按强停事件状态的序号处理
    private fun onForceStopAppEvent(event: ForceStopAppEvent) {
        // The branch depends on the position of state in its enum, not its name, so reordering
        // that enum changes which branch runs. Ordinal 3 and any ordinal above 5 are ignored.
        when (event.state.ordinal) {
            0 -> {
                // Ordinal 0 marks the app as stopping and takes the float ball and its hint off
                // the screen.
                MainApp.instance!!.isStopped = true
                // The float ball and its hint leave the screen while apps are stopped.
                FloatBallController.instance?.let {
                    it.removeHintView()
                    it.removeBallView()
                }
            }
            1, 2 -> {
                // Ordinals 1 and 2 clear the stopping flag, drop the loading state and schedule a
                // reload after autoRefreshDataDuration. For example, with a remote value of 3 the
                // reload runs 3000 ms later on the main thread.
                MainApp.instance!!.isStopped = false
                hideLoading()
                // 延时后自动刷新列表
                refreshJob = launch(Dispatchers.IO) {
                    delay(autoRefreshDataDuration)
                    withContext(Dispatchers.Main) {
                        refreshData()
                    }
                }
            }
            4, 5 -> {
                // Ordinals 4 and 5 reload at once; runBlocking keeps the calling thread waiting
                // until refreshData has run on the main thread.
                runBlocking {
                    withContext(Dispatchers.Main) {
                        refreshData()
                    }
                }
            }
        }
    }

    companion object {

        // 启动强杀页面，from 为来源
        fun startActivity(context: Context, from: String) {
            // NEW_TASK lets callers that are not activities start this page, with the source
            // stored under "from" for onCreate's analytics.
            val intent =  Intent(context, ForceKillActivity::class.java)
            intent.putExtra("from", from)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                // The transition cast needs an Activity; for any other context it throws after the
                // page has started, and the catch below prints the exception so the call still
                // returns normally.
                context.startActivity(intent)
                // 进入和退出的页面过渡
                (context as Activity).overridePendingTransition(R.anim.guide_in, R.anim.scan_exit)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

}
