/*
 * Runs a splash step that shows a loading dialog, starts a 12000 ms SplashCountDownTimer and
 * SplashHelper, and then leaves through the static openNextScreen or showInterstitialAd helpers.
 * openNextScreen picks the next activity. It opens the scan screen at most once per date, judged
 * by a stored date string, and otherwise opens the main screen. The timer is cancelled in
 * onDestroy.
 */
package app.forcestop.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import app.ads.AdManager
import app.dialog.LoadingDialog
import app.forcestop.listener.ActivityObserver
import app.forcestop.listener.AdCallback
import app.forcestop.listener.SplashCountDownTimer
import app.forcestop.listener.SplashPermissionCallback
import app.forcestop.util.CommonUtils
import com.cookiedevs.killapps.R
import app.forcestop.prefs.AppPrefs
import statusbar.StatusBarUtils

class OwnSplashActivity : BaseActivity(), AdCallback {
    val loadingDialog: LoadingDialog = LoadingDialog()

    lateinit var placementId: String

    private lateinit var splashCountDownTimer: SplashCountDownTimer

    companion object {
        @JvmStatic
        fun openNextScreen(activity: OwnSplashActivity) {
            if (activity.shouldShowScanScreen()) {
                // Stores today's date before leaving, so shouldShowScanScreen returns false for
                // the rest of that day and later launches go to MainActivity2.
                AppPrefs.AppPrefsHolder.getPrefs(activity).putString(true, "key_show_scan_date", CommonUtils.getCurrentDate())

                activity.startActivity(Intent(activity, ScanMainActivity::class.java))
                activity.overridePendingTransition(R.anim.guide_in, R.anim.scan_exit)
            } else {
                val intent = Intent(activity, MainActivity2::class.java)
                intent.putExtra("flag_show_splash", false)
                activity.startActivity(intent)
                activity.overridePendingTransition(R.anim.guide_in, R.anim.scan_exit)
            }
            // dismissAllowingStateLoss avoids the IllegalStateException that a plain dismiss
            // throws once the activity state has been saved.
            activity.loadingDialog.dismissAllowingStateLoss()

            activity.finish()
        }

        @JvmStatic
        fun showInterstitialAd(activity: OwnSplashActivity) {
            activity.loadingDialog.dismissAllowingStateLoss()

            // getInstance()!! throws if the ad manager has no instance; the loading dialog is
            // already dismissed by this point.
            AdManager.getInstance()!!.show(0, activity.placementId, SplashPermissionCallback(activity))

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AdManager.getInstance()!!.firstShowPending = false
        // Falls back to the "i_app_start" placement when the launching intent carries no placement
        // extra.
        placementId = getIntent().getStringExtra("extra_ad_placement_id") ?: "i_app_start"

        if (!shouldShowScanScreen()) {
            getIntent()?.getStringExtra("extra_ad_placement_id")
        }
        loadingDialog.show(supportFragmentManager, "")
        splashCountDownTimer = SplashCountDownTimer(12000L, this)
        splashCountDownTimer.start()

        SplashHelper.start(
            this,
            ActivityObserver(this),
        )

        StatusBarUtils.setStatusBarColor(this, getResources().getColor(com.ralrolio.sdk.R.color.transparent), 0)
        StatusBarUtils.setNavigationBarColor(this, com.ralrolio.sdk.R.color.transparent)
    }

    override fun onDestroy() {
        super.onDestroy()
        splashCountDownTimer.cancel()
    }

    /**
     * True when no date was stored or the stored date differs from today's. For example, a value
     * saved yesterday gives true and one saved today gives false.
     */
    fun shouldShowScanScreen(): Boolean {
        val valueString = AppPrefs.AppPrefsHolder.getPrefs(this).getString(true, "key_show_scan_date", "")
        val currentDate = CommonUtils.getCurrentDate()
       return TextUtils.isEmpty(valueString) || !TextUtils.equals(currentDate, valueString)
    }
}
