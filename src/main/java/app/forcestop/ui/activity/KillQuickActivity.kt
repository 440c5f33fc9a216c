/*
 * Runs the quick kill scan screen, which plays a looping scan animation and animated dots while a
 * background job drives the scan. start builds the intent with include_system and from. onCreate
 * starts killing, observes the shared ending state and launches the scan job on IO in the
 * lifecycle scope. Back and the toolbar go through onExitRequested, which either asks for
 * confirmation or finishes. Every finish also opens MainActivity2 without its splash.
 */
package app.forcestop.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.lifecycle.lifecycleScope
import analytics.Analytics
import app.forcestop.MainApp
import app.forcestop.callback.ClickHandler
import com.cookiedevs.killapps.R
import com.cookiedevs.killapps.databinding.ActivityKillQuickBinding
import app.dialog.NormalCancelDialog
import app.forcestop.page.PageType as BatteryType
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.libpag.PAGFile
import app.forcestop.helper.FunctionEndingHelper
import statusbar.StatusBarUtils as StatusBarUtil
import app.forcestop.listener.ActivityObserver
import app.forcestop.listener.AdCallback
import app.forcestop.listener.killQuickScanAnim
import app.forcestop.listener.KillQuickStopListener
import app.forcestop.listener.QuickKillCancelListener
import app.forcestop.listener.ScanCallback
import app.forcestop.listener.SourceAwareActivity

class KillQuickActivity : SourceAwareActivity(), CoroutineScope, AdCallback,
    ScanCallback {

    companion object {
        /**
         * context must be an Activity: the cast for the transition runs after startActivity and
         * throws for any other Context.
         */
        fun start(context: Context, from: String, includeSystem: Boolean = false) {
            val intent = Intent(context, KillQuickActivity::class.java)
            intent.putExtra("include_system", includeSystem)
            intent.putExtra("from", from)
            context.startActivity(intent)
            (context as Activity).overridePendingTransition(R.anim.guide_in, R.anim.scan_exit)
        }
    }

    val binding by lazy {
        ActivityKillQuickBinding.inflate(layoutInflater)
    }

    val mainHandler by lazy {
        Handler(mainLooper)
    }

    val tracker = FunctionEndingHelper()

    var includeSystem: Boolean = false

    val tickDelay = 300L
    var cancelDialog: NormalCancelDialog? = null
    var cancelConfirmEnabled = true

    /**
     * Borrowing lifecycleScope's context makes each launch here cancel when the activity is
     * destroyed.
     */
    override val coroutineContext: CoroutineContext
        get() = lifecycleScope.coroutineContext

    override fun getPageType(): BatteryType =
        BatteryType.PHONE_BOOST

    override fun onBackPressed() {
        onExitRequested()
    }

    /**
     * Every finish, whether from the dialog or directly, reopens MainActivity2 with
     * flag_show_splash false.
     */
    override fun finish() {
        super.finish()
        val intent = Intent(this@KillQuickActivity, MainActivity2::class.java)
        intent.putExtra("flag_show_splash", false)
        startActivity(intent)
        overridePendingTransition(R.anim.guide_in, R.anim.scan_exit)
    }

    fun onExitRequested() {
        // While confirmation is enabled, back shows a cancel dialog and logs quickkill_dialog_show
        // instead of leaving.
        if (cancelConfirmEnabled) {
            cancelDialog = NormalCancelDialog().apply {
                setContentResId(R.string.scan_cancel_dialog_content)
                setPositiveListener(KillQuickStopListener(this@KillQuickActivity))
                setNegativeListener(QuickKillCancelListener())
                show(supportFragmentManager, "normal_cancel_dialog")
            }
            Analytics.logEvent("quickkill_dialog_show")
        } else {
            // finish() itself opens the main screen.
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        StatusBarUtil.setColor(this, resources.getColor(com.ralrolio.sdk.R.color.transparent), 0)
        StatusBarUtil.setColorRes(this, com.ralrolio.sdk.R.color.transparent)

        // startKilling runs while includeSystem still holds false; the intent value is only read
        // two lines later.
        startKilling()
        FunctionEndingHelper.endingState.observe(this, ActivityObserver(this))

        includeSystem = intent.getBooleanExtra("include_system", false)

        // 初始化页面状态：显示扫描组，隐藏进度卡片
        binding.killQuickCardWorking.visibility = View.GONE
        // The scan group is shown first and the working card stays hidden until something else
        // switches them.
        binding.killQuickScan.visibility = View.VISIBLE

        // 启动点点动画
        mainHandler.post(dotsRunnable)
        // 启动PAG动画
        binding.killQuickScanAnim.apply {
            setComposition(PAGFile.Load(MainApp.instance!!.assets, "scan.pag"))
            // A repeat count of -1 loops the PAG animation for as long as the view plays.
            setRepeatCount(-1)
            play()
        }

        // The scan job gets both its own coroutine scope and this activity as callback target, and
        // runs off the main thread.
        launch(Dispatchers.IO) { killQuickScanAnim(this, this@KillQuickActivity) }

        binding.killQuickBack.setOnClickListener(ClickHandler(this))
    }

    override fun onDestroy() {
        notificationService?.deactivateNotification()
        // Removing the callbacks stops the self-reposting dots loop from touching the binding
        // after destroy.
        mainHandler.removeCallbacks(dotsRunnable)
        super.onDestroy()
    }

    val dotsRunnable: Runnable = object : Runnable {
        private var dots = "" // 初始为空，开始时不显示点

        override fun run() {
            binding.killQuickScanLabelDot.text = dots
            // The runnable reposts itself every 500 ms before advancing, so each state shows for
            // half a second.
            mainHandler.postDelayed(this, 500L)

            // 循环切换点的状态：空 -> "." -> ".." -> "..." -> 空 ...
            dots = when (dots.length) {
                0 -> "."
                1 -> ".."
                2 -> "..."
                else -> ""
            }
        }
    }
}
