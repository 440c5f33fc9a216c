/*
 * Runs a CPU cooling screen: the layout is inflated by hand into a CpuCoolerBinding, and on the
 * first window focus the activity logs a start event, spawns snowflakes and kills processes on IO
 * coroutines, and spins two images together. Coroutines run in lifecycleScope's context, so they
 * are cancelled when the activity is destroyed. canCancel is the shared switch: while it is set,
 * snow keeps falling and Back opens a confirmation dialog; once cleared, the snow loop ends and
 * Back finishes at once. Every finish path reopens MainActivity2 without its splash.
 */
package app.forcestop.ui.activity

import analytics.Analytics
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.forcestop.callback.ClickHandler
import com.cookiedevs.killapps.R
import com.cookiedevs.killapps.databinding.CpuCoolerBinding
import app.dialog.NormalCancelDialog
import app.forcestop.helper.FunctionEndingHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.libpag.PAGView
import statusbar.StatusBarUtils
import app.forcestop.page.PageType as BatteryType
import app.forcestop.listener.ActivityObserver
import app.forcestop.listener.AdCallback
import app.forcestop.listener.CpuCoolerAnimatorListener
import app.forcestop.listener.CpuCoolerCancelListener
import app.forcestop.listener.cpuCoolerKillProcessesCoroutine
import app.forcestop.listener.CpuCoolerStopListener
import app.forcestop.listener.ScanCallback
import app.forcestop.listener.snowGeneration
import app.forcestop.listener.SourceAwareActivity
import kotlin.coroutines.CoroutineContext

class CpuCoolerActivity : SourceAwareActivity(), CoroutineScope, AdCallback, ScanCallback {
    val binding: CpuCoolerBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_cpu_cooler, null, false)
        // Holds the id being looked up so a missing view can be reported by name
        var id = R.id.cpu_cooler_back
        // Any null lookup leaves run early and falls through to the throw below, so a binding is
        // built only when all twelve children are found.
        run {
            val cpuCoolerBack = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.cpu_cooler_title
            val cpuCoolerTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.cpu_cooler_working_card
            val cpuCoolerWorkingCard = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.cpu_cooler_working_card_desc
            val cpuCoolerWorkingCardDesc = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.cpu_cooler_working_card_title
            val cpuCoolerWorkingCardTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.cpu_cooler_working_circle
            val cpuCoolerWorkingCircle = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.cpu_cooler_working_circle_small
            val cpuCoolerWorkingCircleSmall = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.cpu_cooler_working_static_anim
            val cpuCoolerWorkingStaticAnim = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.fragment_container
            val fragmentContainer = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@run
            id = R.id.pag_result_anim
            val pagResultAnim = ViewBindings.findChildViewById<PAGView>(view, id) ?: return@run
            id = R.id.pag_result_anim_back
            val pagResultAnimBack = ViewBindings.findChildViewById<PAGView>(view, id) ?: return@run
            id = R.id.result_text
            val resultText = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            // The root must be a ConstraintLayout; any other root type fails this cast with a
            // ClassCastException.
            return@lazy CpuCoolerBinding(
                view as ConstraintLayout,
                cpuCoolerBack,
                cpuCoolerTitle,
                cpuCoolerWorkingCard,
                cpuCoolerWorkingCardDesc,
                cpuCoolerWorkingCardTitle,
                cpuCoolerWorkingCircle,
                cpuCoolerWorkingCircleSmall,
                cpuCoolerWorkingStaticAnim,
                fragmentContainer,
                pagResultAnim,
                pagResultAnimBack,
                resultText
            )
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
    /**
     * Filled from the "include_system" extra in onCreate, defaulting to false when the extra is
     * absent.
     */
    var includeSystem = false
    override fun getPageType() = BatteryType.CPU_COOLER
    /**
     * Read as the snow loop condition and by confirmExit to choose between showing the dialog and
     * finishing.
     */
    var canCancel = true
    var cancelDialog: NormalCancelDialog? = null
    /**
     * After the normal finish, MainActivity2 is started with flag_show_splash false and the
     * guide_in/scan_exit transition, so leaving through confirmExit also lands on the main screen.
     */
    override fun finish() {
        super.finish()
        startActivity(Intent(this, MainActivity2::class.java).apply {
            putExtra("flag_show_splash", false)
        })
        overridePendingTransition(R.anim.guide_in, R.anim.scan_exit)
    }

    /**
     * Back never closes the screen directly; it always goes through confirmExit.
     */
    override fun onBackPressed() {
        confirmExit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        StatusBarUtils.setStatusBarColor(
            this,
            resources.getColor(com.ralrolio.sdk.R.color.transparent),
            0
        )
        StatusBarUtils.setNavBarColor(this, com.ralrolio.sdk.R.color.transparent)
        startKilling()
        serviceConnected.observe(this, ActivityObserver(this))
        includeSystem = intent.getBooleanExtra("include_system", false)
        binding.cpuCoolerBack.setOnClickListener(ClickHandler(this))
    }

    override fun onDestroy() {
        // The safe call skips deactivation when no notification service is held.
        notificationService?.deactivateNotification()
        super.onDestroy()
    }

    /**
     * Makes the setup in onWindowFocusChanged run only once per instance, even though focus can be
     * gained many times.
     */
    var firstResume = true

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus && firstResume) {
            val from = source
            // The params map is shared, so it is cleared after logging to keep "from" out of later
            // events.
            val params = Analytics.params
            params.put("from", from)
            Analytics.logEvent("cpucooler_start", params)
            params.clear()
            // The container sizes are read at focus time, after layout, rather than in onCreate,
            // where views are not yet measured.
            val width = binding.fragmentContainer.width
            val height = binding.fragmentContainer.height
            launch(Dispatchers.IO) { generateSnow(width, height) }

            // A repeatCount of 5 gives six runs of 1000 ms, so six counter-clockwise turns over
            // 6000 ms.
            val animator1 = ObjectAnimator.ofFloat(binding.cpuCoolerWorkingCircle, "rotation", 0f, -360f).apply {
                duration = 1000
                repeatCount = 5
                interpolator = LinearInterpolator()
            }

            // 3600 degrees in 5000 ms is ten eased turns; the set ends with the longer child at
            // about 6000 ms, which is when CpuCoolerAnimatorListener sees the end.
            val animator2 = ObjectAnimator.ofFloat(binding.cpuCoolerWorkingStaticAnim, "rotation", 0f, 360f * 10).apply {
                duration = 5000
                interpolator = AccelerateDecelerateInterpolator()
            }

            animatorSet.playTogether(animator1, animator2)
            animatorSet.addListener(CpuCoolerAnimatorListener(this))
            animatorSet.start()
            // Process killing runs alongside the animation rather than after it.
            launch(Dispatchers.IO) { cpuCoolerKillProcessesCoroutine(this@CpuCoolerActivity) }
            firstResume = false
        }
    }

    // Repeats the snowflake step at a random 100..300 ms interval for as long as canCancel stays set
    suspend fun generateSnow(width: Int, height: Int) {
        while (canCancel) {
            // coroutineScope waits for every child that snowGeneration launches in this scope
            // before the delay starts.
            coroutineScope { snowGeneration(this, this@CpuCoolerActivity, width, height) }
            delay((100..300).random().toLong())
        }
    }

    val pageState = FunctionEndingHelper()

    val animatorSet: AnimatorSet = AnimatorSet()

    /**
     * A fresh dialog is built on each call and kept in cancelDialog; its positive button is
     * handled by CpuCoolerStopListener and its negative button by CpuCoolerCancelListener.
     */
    fun confirmExit() {
        if (canCancel) {
            cancelDialog = NormalCancelDialog().apply {
                setContentResId(R.string.cpu_cooler_cancel_dialog_content)
                setPositiveListener(CpuCoolerStopListener(this@CpuCoolerActivity))
                setNegativeListener(CpuCoolerCancelListener())
            }
            supportFragmentManager.let {
                cancelDialog!!.show(it, "normal_cancel_dialog")
                Analytics.logEvent("cpucooler_dialog_show")
            }
        } else {
            finish()
        }
    }

    companion object {
        /**
         * NEW_TASK lets a non-activity context start the screen. If context is not an Activity,
         * the cast throws after startActivity has already run, so only the transition is skipped
         * and the exception is printed.
         */
        fun start(context: Context, from: String, includeSystem: Boolean = false) {
            Intent(context, CpuCoolerActivity::class.java).apply {
                putExtra("include_system", includeSystem)
                putExtra("from", from)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }.also {
                try {
                    context.startActivity(it)
                    (context as Activity).overridePendingTransition(
                        R.anim.guide_in,
                        R.anim.scan_exit
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
    }

    /**
     * Delegating to lifecycleScope means plain launch calls run on its main dispatcher, and all of
     * them are cancelled with the lifecycle. The IO launches here only swap the dispatcher.
     */
    override val coroutineContext: CoroutineContext
        get() = lifecycleScope.coroutineContext
}
