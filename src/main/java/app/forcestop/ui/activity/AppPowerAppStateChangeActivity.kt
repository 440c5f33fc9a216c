/*
 * Shows a translucent dialog for a system event named in the "intent_action" extra: package
 * installed or replaced, package removed, connectivity change, or charging by default. The mapped
 * state selects foregroundTag, which show event is logged and which layout goes into view_stub_1.
 * The charge dialog moves a progress bar by random steps through updateProgress and also starts
 * PowerConnectedChargeCoroutine. The uninstall dialog shows a hint with the saved junk size
 * highlighted and two buttons wired to ActionClickListener codes 2 and 3. The installed and
 * connectivity states inflate nothing into the dialog; trackDialogCancel and trackDialogConfirm
 * log the matching event for any of the four states.
 */
package app.forcestop.ui.activity

import analytics.Analytics
import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.cookiedevs.killapps.R
import com.cookiedevs.killapps.databinding.ActivityAppPowerAppStateChangeBinding
import com.google.android.material.progressindicator.LinearProgressIndicator
import kotlin.random.Random
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.forcestop.listener.ActionClickListener
import app.forcestop.listener.PowerConnectedChargeCoroutine
import app.forcestop.prefs.AppPrefs

class AppPowerAppStateChangeActivity :
    BaseActivity() {

    /**
     * Defaults to the charge state until onCreate reads the launching extra.
     */
    private var state = STATE_TYPE_CHARGE_CONNECTED
    var foregroundTag = "charge_improver_foreground"

    var binding: ActivityAppPowerAppStateChangeBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent, then the binding is built from the two required FrameLayouts;
        // a missing one throws with its resource name.
        val root = LayoutInflater.from(this).inflate(R.layout.activity_app_power_app_state_change, null, false)
        val viewStub1 = root.findViewById<FrameLayout>(R.id.view_stub_1)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.view_stub_1)))
        val viewStub2 = root.findViewById<FrameLayout>(R.id.view_stub_2)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.view_stub_2)))
        binding = ActivityAppPowerAppStateChangeBinding(root as ConstraintLayout, viewStub1, viewStub2)
        setContentView(root)
        // Maps the launching broadcast action to a state; a missing or unknown extra falls back to
        // the charge dialog.
        setTheme(android.R.style.Theme_Translucent_NoTitleBar)
        // Worked case: ACTION_PACKAGE_REPLACED maps to the installed state, the same as
        // ACTION_PACKAGE_ADDED.
        state = when (intent.getStringExtra("intent_action")) {
            Intent.ACTION_PACKAGE_REPLACED, Intent.ACTION_PACKAGE_ADDED -> STATE_TYPE_INSTALLED
            Intent.ACTION_PACKAGE_REMOVED -> STATE_TYPE_UNINSTALLED
            ConnectivityManager.CONNECTIVITY_ACTION -> STATE_TYPE_WIFI_CONNECTED
            else -> STATE_TYPE_CHARGE_CONNECTED
        }
        foregroundTag = when (state) {
            STATE_TYPE_INSTALLED -> "installation_scan_foreground"
            STATE_TYPE_UNINSTALLED -> "uninstallation_clean_foreground"
            STATE_TYPE_CHARGE_CONNECTED -> "charge_improver_foreground"
            STATE_TYPE_WIFI_CONNECTED -> "wifi_connected_foreground"
            else -> throw NoWhenBranchMatchedException()
        }
        // The connectivity state logs no show event.
        when (state) {
            STATE_TYPE_INSTALLED -> Analytics.track("installation_boost_dialog_show")
            STATE_TYPE_UNINSTALLED -> Analytics.track("uninstallation_clean_dialog_show")
            STATE_TYPE_CHARGE_CONNECTED -> Analytics.track("charge_improver_dialog_show")
        }
        when (state) {
            STATE_TYPE_CHARGE_CONNECTED -> {
                // With a non-null container, inflate returns the container itself, so the
                // findViewById calls below search inside view_stub_1.
                val container = binding?.viewStub1 as FrameLayout?
                LayoutInflater.from(this)
                    .inflate(R.layout.dialog_charge_improver, container)
                    .apply {
                        val tvProgress = findViewById<TextView>(R.id.tv_charge_progress)
                        val progressView = findViewById<LinearProgressIndicator>(R.id.progress_charge)

                        progressView.max = 100
                        // Each step waits 50 to 199 ms and adds 0 to 5, since both random upper
                        // bounds are exclusive; with an average of 2.5 per step the loop needs
                        // about 40 steps, or roughly 5 s, to reach 100.
                        var current = 0
                        lifecycleScope.launch {
                            while (current < progressView.max) {
                                delay(Random.nextLong(50, 200))
                                current += Random.nextInt(0, 6)
                                // Values above max are clamped there, so the last step can
                                // overshoot 100 and still shows 100%.
                                updateProgress(progressView, current, tvProgress)
                            }
                        }
                        // fills the bar in 4 s too, then offers the optimize and cancel buttons
                        PowerConnectedChargeCoroutine(this@AppPowerAppStateChangeActivity, progressView, tvProgress).start()
                    }
            }

            STATE_TYPE_UNINSTALLED -> {
                (binding?.viewStub1 as FrameLayout?)?.let {
                    LayoutInflater.from(this)
                        .inflate(R.layout.dialog_uninstall_boost, it)
                        ?.apply {
                            val hint = findViewById<TextView>(R.id.tv_hint_of_uninstall_app)
                            // An empty saved size selects the no-permission hint instead of the
                            // size message.
                            val junkSizeStr =
                                AppPrefs.getInstance(this@AppPowerAppStateChangeActivity)
                                    .getString(false, "junk_scan_size", "")

                            hint.text = if (junkSizeStr.isEmpty()) {
                                hint.context.getText(R.string.notification_uninstall_no_permisson_hint)
                            } else {
                                SpannableStringBuilder().apply {
                                    append(getString(R.string.notification_uninstall_hint))
                                    append(SpannableString(junkSizeStr).apply {
                                        // The colour span covers the whole size string, from index
                                        // 0 to its length, and nothing of the text around it.
                                        setSpan(
                                            ForegroundColorSpan(Color.parseColor("#FF3678")),
                                            0,
                                            length,
                                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                        )
                                    })
                                    append(getString(R.string.notification_uninstall_hint_2))
                                }
                            }

                            findViewById<TextView>(R.id.btn_boost_later)?.setOnClickListener(
                                ActionClickListener(
                                    this@AppPowerAppStateChangeActivity,
                                    2
                                )
                            )
                            findViewById<TextView>(R.id.btn_boost_uninstall_scan)?.setOnClickListener(
                                ActionClickListener(
                                    this@AppPowerAppStateChangeActivity,
                                    3
                                )
                            )
                        }
                }
            }
        }
    }

    /**
     * Clamps progress into the range from the bar's current value to max, so the bar never moves
     * backwards. Worked cases: 103 with max 100 sets 100, and 55 while the bar already shows 60
     * keeps 60.
     */
    fun updateProgress(
        progressView: LinearProgressIndicator,
        progress: Int,
        tvProgress: TextView
    ) {
        var percent = progress
        if (percent > progressView.max) {
            percent = progressView.max
        }
        if (percent < progressView.progress) {
            percent = progressView.progress
        }
        progressView.progress = percent
        tvProgress.text = "$percent%"
    }

    /**
     * A state outside the four constants logs nothing, since this when has no else branch.
     */
    fun trackDialogCancel() {
        when (state) {
            STATE_TYPE_INSTALLED -> Analytics.track("installation_boost_dialog_cancel")
            STATE_TYPE_UNINSTALLED -> Analytics.track("uninstallation_clean_dialog_cancel")
            STATE_TYPE_CHARGE_CONNECTED -> Analytics.track("charge_improver_dialog_cancel")
            STATE_TYPE_WIFI_CONNECTED -> Analytics.track("wifi_scan_stop_dialog_cancel")
        }
    }

    fun trackDialogConfirm() {
        when (state) {
            STATE_TYPE_INSTALLED -> Analytics.track("installation_boost_dialog_confirm")
            STATE_TYPE_UNINSTALLED -> Analytics.track("uninstallation_clean_dialog_confirm")
            STATE_TYPE_CHARGE_CONNECTED -> Analytics.track("charge_improver_dialog_confirm")
            STATE_TYPE_WIFI_CONNECTED -> Analytics.track("wifi_scan_stop_dialog_confirm")
        }
    }

    companion object {
        // Kind of system event that opened this dialog
        private const val STATE_TYPE_INSTALLED = 1
        /**
         * Values are only compared inside this class, so their numbers carry no meaning elsewhere.
         */
        private const val STATE_TYPE_UNINSTALLED = 2
        private const val STATE_TYPE_CHARGE_CONNECTED = 3
        private const val STATE_TYPE_WIFI_CONNECTED = 4
    }
}
