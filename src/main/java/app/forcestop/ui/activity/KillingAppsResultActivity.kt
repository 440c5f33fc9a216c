/*
 * Shows the result of a force-stop run: how many apps were stopped and how much memory was saved.
 * onCreate reads these two figures from intent extras, or from AppPrefs when opened from the
 * floating ball or notification, in which case a SplashFragment dialog is also shown. Both paths
 * turn negative memory into zero and pass the figures to showResult. showResult plays the ending
 * animation through FunctionEndingHelper, and its completion callback formats the texts, opens the
 * result page and requests an ad placement.
 */
package app.forcestop.ui.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import analytics.Analytics
import com.ralrolio.sdk.R.color.transparent
import com.cookiedevs.killapps.R
import com.cookiedevs.killapps.databinding.ResultAfterKillingBinding
import fragments.SplashFragment
import app.forcestop.helper.FunctionEndingHelper
import kotlinx.coroutines.CoroutineScope
import app.forcestop.listener.ActivityObserver
import app.forcestop.listener.KillingAppsDialogListener
import app.forcestop.page.PageType as BatteryType
import app.forcestop.prefs.AppPrefs
import statusbar.StatusBarUtils
import app.forcestop.util.CommonUtils
import kotlin.coroutines.CoroutineContext

/*
 * 关闭应用后界面
 * */
class KillingAppsResultActivity : BaseActivity(), CoroutineScope {
    /**
     * The single helper is used for the animation, the result page and the ad request, so all
     * three share this instance.
     */
    private val presenter = FunctionEndingHelper()
    /**
     * Inflated lazily on the first getBinding() call, which comes in onCreate after
     * super.onCreate.
     */
    private val bindingHolder by lazy {
        ResultAfterKillingBinding.inflate(
            layoutInflater
        )
    }

    /**
     * Delegating to lifecycleScope means coroutines started on this scope are cancelled when the
     * activity is destroyed.
     */
    override val coroutineContext: CoroutineContext
        get() = lifecycleScope.coroutineContext

    fun getBinding() = bindingHolder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Loading stays visible until the animation's completion callback in showResult calls
        // hideLoading.
        showLoading()

        setContentView(getBinding().root)
        StatusBarUtils.setStatusBarColor(
            this,
            resources.getColor(transparent),
            0
        )
        StatusBarUtils.setNavigationBarColor(this, transparent)
        setSupportActionBar(getBinding().toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        Analytics.logEvent("report_show")

        // A null intent or a missing extra both yield false, which selects the intent-extras path.
        val fromFloatBallOrNotification =
            intent?.getBooleanExtra("from_float_ball_or_notification", false) ?: false

        if (!fromFloatBallOrNotification) {
            val appsKilled = intent?.getIntExtra("extra_kill_apps_count", DEFAULT_VALUE) ?: 0
            var memorySaved = intent?.getLongExtra("extra_saved_memory", DEFAULT_VALUE.toLong())
                ?: DEFAULT_VALUE.toLong()
            // Negative values become DEFAULT_VALUE, for example -1 becomes 0 before being
            // formatted.
            memorySaved= if (memorySaved >= 0) memorySaved else DEFAULT_VALUE.toLong()
            showResult(appsKilled, memorySaved)
        } else {
            val dialog = SplashFragment().apply {
                listener =
                    KillingAppsDialogListener(activity = this@KillingAppsResultActivity, dialog = this)
            }
            dialog.show(supportFragmentManager, "splash_dialog")

            // coerceAtLeast turns a stored negative count into 0.
            val appsKilled =
                AppPrefs.Companion.getInstance(this).getInt(true, "key_apps_killed_num", DEFAULT_VALUE)
                    .coerceAtLeast(DEFAULT_VALUE)
            var memorySaved =
                AppPrefs.Companion.getInstance(this)
                    .getLong(true, "key_app_saved_memory", DEFAULT_VALUE.toLong())
            memorySaved= if (memorySaved >= 0) memorySaved else DEFAULT_VALUE.toLong()
            showResult(appsKilled, memorySaved)
        }
        serviceConnected.observe(this, ActivityObserver(this))
    }

    fun showResult(appsKilled: Int, memorySaved: Long) {
        // The result is read at index 0 and index 1, and null parts become empty strings when the
        // text is built.
        val memory = CommonUtils.splitSize(memorySaved)
        presenter.playEndingAnima(
            getBinding().pagResultAnim,
            getBinding().pagResultAnimBack,
            getBinding().resultText
        ) {
            hideLoading()

            getBinding().toolbar.visibility = View.GONE
            val memoryText =
                getString(R.string.memory_saved, "${memory[0] ?: ""} ${memory[1] ?: ""}")
            val result = getString(R.string.killed, "$appsKilled")
            presenter.openResultPage(
                memoryText,
                result,
                BatteryType.FORCE_KILL,
                { finish() },
                this
                , "n_force_kill_result"
            )

            presenter.showAdThen("i_fk_result") { }
        }
    }


    /**
     * Back presses are ignored entirely while this screen is shown.
     */
    override fun onBackPressed() {
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
