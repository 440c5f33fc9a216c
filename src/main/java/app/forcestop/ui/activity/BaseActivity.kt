/*
 * Base activity that binds to KillNotificationService and exposes LiveData for the connection
 * state, the page state and a loading flag. Subclasses opt into ad preloading by implementing
 * AdCallback, SmallNativeAdCallback or ScanCallback, which onCreate checks by type. The service's
 * running-apps job is cancelled on resume and on connect, and restarted on stop, so it only runs
 * while no page of this kind is in front.
 */
package app.forcestop.ui.activity

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import app.ads.AdManager
import app.ads.MediumNativeAdListener
import app.ads.SmallNativeAdListener
import app.forcestop.MainApp
import app.forcestop.bean.CleanState
import app.forcestop.service.KillNotificationService
import com.cookiedevs.killapps.R
import app.forcestop.helper.AnimationStateHolder
import app.forcestop.helper.FunctionEndingHelper
import app.forcestop.page.PageType as BatteryType
import app.forcestop.listener.ActivityObserver
import app.forcestop.listener.AdCallback
import app.forcestop.listener.BooleanFlagObserver
import app.forcestop.listener.ScanCallback
import screen.SmallNativeAdCallback

open class BaseActivity : AppCompatActivity() {

    /**
     * 与之关联的服务
     */
    var notificationService: KillNotificationService? = null

    /**
     * 是否有关闭后台的权限
     */
    var hasKillPermission = false

    /**
     * 由 MainApp 提供的共享对象
     */
    val lazyAppState by lazy { (application as MainApp).items }

    /**
     * 服务连接回调
     */
    private val connection = object : ServiceConnection {

        override fun onServiceDisconnected(name: ComponentName?) {
            serviceConnected.value = false
        }

        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // The cast throws ClassCastException if the binder is not the service's own local
            // binder type.
            notificationService = (service as KillNotificationService.IKillerRunnerSlaveServiceImpl).service
            // The first onResume can run before this callback, when notificationService is still
            // null, so the job is cancelled here as well.
            notificationService?.let {
                it.cancelRunningAppsJob()
            }
            serviceConnected.value = true
        }
    }

    /**
     * 服务连接状态
     */
    val serviceConnected = MutableLiveData(false)

    /**
     * Activity 页面状态
     */
    val processState = MutableLiveData<CleanState>()

    /*、
    * Loading 开关
    * */
    val progressVisible = MutableLiveData<Boolean>(null)

    open fun getPageType(): BatteryType {
        return BatteryType.NOTHING
    }

    val stateHolder = FunctionEndingHelper()

    override fun finish() {
        super.finish()
        hideLoading()
        overridePendingTransition(R.anim.splash_in, R.anim.splash_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (this is AdCallback) {
            AdManager.getInstance().initSdks(this)
            // Slot 0 is only requested when it is not already loaded, so recreating the activity
            // does not start a second load.
            if (!AdManager.getInstance().isAdLoaded(0)) {
                AdManager.getInstance().loadAd(0, null)
            }
        }
        if (this is SmallNativeAdCallback) {
            AdManager.getInstance().initSdks(this)
            AdManager.getInstance().nativeViewModel?.let { viewModel ->
                val adView = viewModel.smallAdView
                // 已加载但尚未展示的广告无需重新加载
                if (adView != null && adView.getTag(com.cookiedevs.killapps.R.id.native_ad_been_shown) == false) {
                    return@let
                }
                val original = viewModel.adNativeSmall
                original.load(SmallNativeAdListener(viewModel))
            }
        }

        if (this is ScanCallback) {
            AdManager.getInstance().initSdks(this)
            AdManager.getInstance().nativeViewModel?.let { viewModel ->
                val adView = viewModel.mediumAdView
                // 已加载但尚未展示的广告无需重新加载
                if (adView != null && adView.getTag(com.cookiedevs.killapps.R.id.native_ad_been_shown) == false) {
                    return@let
                }
                val original = viewModel.adNativeMedium
                original.load(MediumNativeAdListener(viewModel))
            }
        }

        val intent = Intent(this, KillNotificationService::class.java)
        if (MainApp.instance.isActive)
            // Binding goes through applicationContext, so the connection belongs to the
            // application context and not to this activity instance; without isActive nothing
            // binds and notificationService stays null.
            applicationContext.bindService(intent, connection, BIND_AUTO_CREATE)
        // Below API 23 (M) the permission is treated as granted.
        hasKillPermission =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                checkSelfPermission(Manifest.permission.KILL_BACKGROUND_PROCESSES) == PackageManager.PERMISSION_GRANTED
            else true
        // progressVisible starts holding null, so this observer first receives null when the
        // activity starts, before any show or hide call.
        progressVisible.observe(this, BooleanFlagObserver.INSTANCE)
        checkFromIntent()
        // checkFromIntent runs before this observer is registered.
        processState.observe(this, ActivityObserver(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        hideLoading()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // onNewIntent does not replace this.intent, so a null new intent is checked against the
        // launch intent.
        checkFromIntent(intent ?: this.intent)
    }

    fun hideLoading() {
        // setValue must run on the main thread; finish and onDestroy call this from there.
        progressVisible.value = false
    }

    fun showLoading() {
        // postValue, as callers run it off the main thread too.
        progressVisible.postValue(true)
    }

    /**
     * setValue here means startKilling must be called on the main thread.
     */
    fun startKilling() {
        AnimationStateHolder.getInstance().finished.value = true
        processState.value = CleanState.START
    }

    fun finishKilling() {
        AnimationStateHolder.getInstance().playing.value = true
        // postValue lets this be called from a background thread; several posts before the main
        // thread runs deliver only the last value.
        processState.postValue(CleanState.SUCCESS)
    }

    fun checkFromIntent(intent: Intent = this.intent) {
        // Without a "from" extra getStringExtra returns null, which is not in the list, so
        // firstShowPending keeps its value; the list is filled at construction, before onCreate
        // uses it.
        if (notificationKeys.contains(intent.getStringExtra("from")))
            AdManager.getInstance().firstShowPending = false
    }

    /**
     * 需要特殊处理的启动来源
     */
    val notificationKeys = mutableListOf(
        "notify_scan",
        "notification_ram",
        "notification_cpu",
        "notification_clean",
        "notification_battery_saver",
        "notification_running_apps",
        "charge_improver_background",
        "uninstallation_clean_background",
        "installation_scan_background"
    )

    override fun onResume() {
        super.onResume()
        notificationService?.cancelRunningAppsJob()
    }

    override fun onStop() {
        super.onStop()
        // Restarts the job whenever this page leaves the screen, while the service is bound.
        notificationService?.startRunningAppsJob()
    }

    companion object {

        const val defaultFlag = 0
    }
}
