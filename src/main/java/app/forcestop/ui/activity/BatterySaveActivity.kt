/*
 * Screen that runs the battery-saver flow, started through Launcher.start with the include_system
 * and from extras. onCreate inflates the views by hand, marks the page as started through
 * startKilling and observes the service connection. On the first window focus it logs the start
 * event, runs the circle and battery animations and launches BatterySaveCoroutine on a background
 * dispatcher inside the lifecycle scope. Back presses go through showCancelDialog, and every
 * finish opens MainActivity2 without the splash.
 */
package app.forcestop.ui.activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import analytics.Analytics
import com.cookiedevs.killapps.R
import com.cookiedevs.killapps.databinding.BatterySaveBinding
import app.dialog.NormalCancelDialog
import app.forcestop.callback.ClickHandler
import app.forcestop.helper.FunctionEndingHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.forcestop.page.PageType as BatteryType
import app.forcestop.listener.ActivityObserver
import app.forcestop.listener.AdCallback
import app.forcestop.listener.AnimatorEndRestarter
import app.forcestop.listener.BatterySaveAnimatorListener
import app.forcestop.listener.BatterySaveCancelListener
import app.forcestop.listener.BatterySaveCoroutine
import app.forcestop.listener.BatterySaveStopListener
import app.forcestop.listener.ScanCallback
import app.forcestop.listener.SourceAwareActivity
import statusbar.StatusBarUtils as StatusBarUtil
import notification.NotificationUtils as AppUtils
import kotlin.coroutines.CoroutineContext

class BatterySaveActivity : SourceAwareActivity(), CoroutineScope, AdCallback, ScanCallback {

    /**
     * 启动该页面
     */
    companion object Launcher {

        /**
         * 启动该页面
         * @param context 上下文
         * @param includeSystem 是否包含系统应用
         * @param from 启动来源
         */
        fun start(context: Context, includeSystem: Boolean, from: String) {
            // FLAG_ACTIVITY_NEW_TASK is required when context is not an Activity, for example a
            // service or receiver.
            val intent = Intent(context, BatterySaveActivity::class.java).apply {
                putExtra("include_system", includeSystem)
                putExtra("from", from)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // Any failure to start is printed and swallowed, and the transition is applied only
            // when the caller is an Activity.
            try {
                context.startActivity(intent)
                if (context is Activity) {
                    context.overridePendingTransition(com.cookiedevs.killapps.R.anim.guide_in, com.cookiedevs.killapps.R.anim.scan_exit)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Using the lifecycleScope context means coroutines started with launch are cancelled when the
     * activity is destroyed.
     */
    override val coroutineContext: CoroutineContext
        get() = lifecycleScope.coroutineContext

    override fun getPageType() = BatteryType.BATTERY_SAVER

    /**
     * Activity 持有的视图绑定对象
     */
    val binding: BatterySaveBinding by lazy {
        // The layout is inflated without a parent. The root must be a ConstraintLayout or the cast
        // throws ClassCastException.
        with(layoutInflater.inflate(R.layout.activity_battery_save, null, false)) {
            // 缺少必需的子视图时抛出异常
            fun <T : View> requireView(id: Int): T =
                findViewById<T>(id)
                    ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
            // Arguments must follow the BatterySaveBinding constructor's parameter order. A
            // missing id fails through requireView with the resource name in the message.
            return@with BatterySaveBinding(
                this as ConstraintLayout,
                requireView(com.cookiedevs.killapps.R.id.battery_save_back),
                requireView(com.cookiedevs.killapps.R.id.battery_save_title),
                requireView(com.cookiedevs.killapps.R.id.battery_save_working_card),
                requireView(com.cookiedevs.killapps.R.id.battery_save_working_card_desc),
                requireView(com.cookiedevs.killapps.R.id.battery_save_working_card_title),
                requireView(com.cookiedevs.killapps.R.id.battery_save_working_circle_max),
                requireView(com.cookiedevs.killapps.R.id.battery_save_working_circle_middle),
                requireView(com.cookiedevs.killapps.R.id.battery_save_working_circle_small),
                requireView(com.cookiedevs.killapps.R.id.battery_save_working_static_anim),
                requireView(com.cookiedevs.killapps.R.id.battery_save_working_static_anim_capacity),
                requireView(com.cookiedevs.killapps.R.id.battery_save_working_static_anim_light),
                requireView(com.cookiedevs.killapps.R.id.pag_result_anim),
                requireView(com.cookiedevs.killapps.R.id.pag_result_anim_back),
                requireView(com.cookiedevs.killapps.R.id.result_text)
            )
        }
    }

    /**
     * 是否包含系统应用
     */
    var includeSystem = false

    /**
     * 返回时是否弹出取消确认
     */
    var cancelable = true

    /**
     * 首次获取焦点
     */
    var firstFocus = true

    /**
     * 显示确认取消的对话框
     */
    var cancelDialog: NormalCancelDialog? = null

    val pageState = FunctionEndingHelper()

    /**
     * 动画播放控制
     */
    val animatorSet = AnimatorSet()

    /**
     * super is not called, so back never closes the page directly; the dialog or the
     * non-cancelable branch decides.
     */
    override fun onBackPressed() {
        showCancelDialog()
    }

    /**
     * 关闭页面
     */
    override fun finish() {
        // Every finish, including the non-cancelable back path, launches MainActivity2 with
        // flag_show_splash false.
        super.finish()
        val intent = Intent(this, MainActivity2::class.java)
        intent.putExtra("flag_show_splash", false)
        startActivity(intent)
        overridePendingTransition(com.cookiedevs.killapps.R.anim.guide_in, com.cookiedevs.killapps.R.anim.scan_exit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading binding here triggers the lazy inflation.
        setContentView(binding.root)
        StatusBarUtil.setColor(this, resources.getColor(com.ralrolio.sdk.R.color.transparent), 0)
        StatusBarUtil.setNavigationBarColor(this, com.ralrolio.sdk.R.color.transparent)
        // Sets processState to START; the ActivityObserver registered in BaseActivity.onCreate
        // receives it once the activity starts.
        startKilling()
        // serviceConnected starts as false, so this observer first sees false and then true when
        // the bind completes.
        serviceConnected.observe(this, ActivityObserver(this))
        includeSystem = intent.getBooleanExtra("include_system", false)
        binding.batterySaveBack.setOnClickListener(ClickHandler(this))

        // For this source, the notification with id 4100 is cancelled and a confirm event is
        // logged.
        if (source == "charge_improver_background") {
            AppUtils.cancelNotification(this, 4100)
            Analytics.logEvent("charge_improver_notification_confirm")
        }
    }

    override fun onDestroy() {
        // Runs before super.onDestroy; does nothing when the service never connected.
        notificationService?.deactivateNotification()
        super.onDestroy()
    }

    /**
     * 页面聚焦
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        // Views are measured by the first focus, so the battery height read below is nonzero,
        // while in onCreate it would still be 0; firstFocus keeps this block to one run.
        if (hasFocus && firstFocus) {
            val params = Analytics.params
            (params as HashMap<String, Any>)["from"] = source
            Analytics.logEvent("batterysaver_start", params)
            val middleCircleAnimator = ObjectAnimator.ofFloat(binding.batterySaveWorkingCircleMiddle, "rotation", 0f, 360f)
            val smallCircleAnimator = ObjectAnimator.ofFloat(binding.batterySaveWorkingCircleSmall, "rotation", 0f, -360f)
            // Both circles turn one full turn in opposite directions; the 6000 ms duration set on
            // the set applies to each child, run at constant speed.
            animatorSet.playTogether(middleCircleAnimator, smallCircleAnimator)
            animatorSet.duration = 6000
            animatorSet.interpolator = LinearInterpolator()
            val light = binding.batterySaveWorkingStaticAnimLight
            val lightAnimator = ObjectAnimator.ofFloat(light, "alpha", 0.1f, 0.5f, 0.1f)
            lightAnimator.repeatMode = ValueAnimator.REVERSE
            // repeatCount 4 means five runs of 1000 ms, about 5000 ms of pulsing in total.
            lightAnimator.repeatCount = 4
            lightAnimator.duration = 1000
            lightAnimator.interpolator = AccelerateDecelerateInterpolator()
            val capacity = binding.batterySaveWorkingStaticAnimCapacity
            val batteryHeight = binding.batterySaveWorkingStaticAnim.height
            val capacityAnimator = ObjectAnimator.ofFloat(capacity, "translationY", 5f, -15f, 5f)
            capacityAnimator.repeatMode = ValueAnimator.RESTART
            capacityAnimator.repeatCount = 4
            capacityAnimator.duration = 1000
            capacityAnimator.interpolator = AccelerateDecelerateInterpolator()
            val initAnimatorSet = AnimatorSet()
            initAnimatorSet.playTogether(lightAnimator, capacityAnimator)
            initAnimatorSet.start()
            val lightAnimator2 = ObjectAnimator.ofFloat(light, "alpha", 0.1f, 1f)
            // Moves the charge level from 5 up to 60% of the battery height, e.g. a height of 200
            // px ends at -120.
            val currentAnimator = ObjectAnimator.ofFloat(capacity, "translationY", 5f, -(batteryHeight * 0.6F))
            val currentAnimatorSet = AnimatorSet()
            currentAnimatorSet.playTogether(lightAnimator2, currentAnimator)
            currentAnimatorSet.duration = 300
            currentAnimatorSet.interpolator = AccelerateInterpolator()
            // currentAnimatorSet, the 300 ms fill step, is given to the listener on
            // initAnimatorSet.
            initAnimatorSet.addListener(AnimatorEndRestarter(currentAnimatorSet))
            // The listener is attached to the 6000 ms rotation set, not to the battery animations.
            animatorSet.addListener(BatterySaveAnimatorListener(this))
            animatorSet.start()
            // The coroutine runs on Dispatchers.Default within the lifecycle scope, so its work is
            // off the main thread and is cancelled with the activity.
            launch(Dispatchers.Default) {
                BatterySaveCoroutine(this@BatterySaveActivity)()
            }
            firstFocus = false
        }
    }

    /**
     * 展示确认取消的对话框
     */
    fun showCancelDialog() {
        // While cancelable, each back press builds a new dialog and keeps it in cancelDialog; the
        // positive button gets the stop listener and the negative one the cancel listener.
        if (cancelable) {
            cancelDialog = NormalCancelDialog().apply {
                setContentResId(R.string.battery_save_cancel_dialog_content)
                setPositiveListener(BatterySaveStopListener(this@BatterySaveActivity))
                setNegativeListener(BatterySaveCancelListener())
                show(supportFragmentManager, "normal_cancel_dialog")
                Analytics.logEvent("batterysaver_dialog_show")
            }
        } else {
            // When not cancelable, back finishes at once, which also opens MainActivity2.
            finish()
        }

    }
}
