/*
 * Shows the outcome of a scan passed in through intent extras. onCreate plays an ending animation
 * and fills rows for RAM usage, temperature and running apps. It then picks a "done" state or a
 * "kill now" state depending on whether any running apps were reported, and adds recommendation
 * cards through the view model. The running count also sets suggestRunningNum, which appears in
 * both the suggestion label and the cancel dialog. Back opens that dialog, and its buttons lead
 * either to MainActivity2 or to KillQuickActivity, each finishing this screen.
 */
package app.forcestop.ui.activity

import app.ads2.AdLoader
import app.ads.AdManager
import analytics.Analytics
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.cookiedevs.killapps.R
import com.cookiedevs.killapps.databinding.ActivityScanResultBinding
import app.dialog.NormalCancelDialog
import app.forcestop.helper.FunctionEndingHelper
import app.forcestop.listener.ScanResultClickListener
import app.forcestop.listener.ScanResultLambda
import app.forcestop.page.PageType as BatteryType
import statusbar.StatusBarUtils
import app.media.search.FormatUtil
import app.forcestop.permission.ResultPageRecommendViewModel
import kotlin.math.ceil

class ScanResultActivity : BaseActivity() {

    /**
     * Assigned in onCreate before addRecommendCards uses it. Reading it earlier throws, because it
     * is lateinit.
     */
    lateinit var resultPageRecommendViewModel: ResultPageRecommendViewModel // ads

    // internal useful params
    private var runningAppsCount = 0
    /**
     * Derived from runningAppsCount in onCreate, for example 7 apps gives 7 × 0.3 = 2.1, rounded
     * up to 3. It stays 0 when no apps were reported.
     */
    private var suggestRunningNum = 0

    val binding: ActivityScanResultBinding by lazy {
        ActivityScanResultBinding
            .inflate(layoutInflater)
    }

    /**
     * super is not called, so system back never closes the screen directly. It is logged and then
     * the cancel dialog decides where to go.
     */
    override fun onBackPressed() {
        Analytics.reportScanResultBack("system_back")
        showCancelDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        StatusBarUtils.setStatusBarColor(this, resources.getColor(com.ralrolio.sdk.R.color.transparent), 0)
        StatusBarUtils.setNavigationBarColor(this, com.ralrolio.sdk.R.color.transparent)

        Analytics.logEvent("scan_result_show")

        // Scoped to this activity through ViewModelProvider, so the same instance survives
        // configuration changes.
        resultPageRecommendViewModel = ViewModelProvider(this).get(ResultPageRecommendViewModel::class.java)

        // play anima
        val functionEndingHelper = FunctionEndingHelper()

        functionEndingHelper.playEndingAnima(
            binding.pagResultAnim,
            binding.pagResultAnimBack,
            binding.resultText, ScanResultLambda(functionEndingHelper, this)
        )


        // scan main data and show
        intent?.let {

            // running apps count
            runningAppsCount = it.getIntExtra("running_apps", 0)

            // suggested number: 30% of the running apps, rounded up
            suggestRunningNum = ceil(
                runningAppsCount * 0.3
            ).toInt()

            // running apps
            val runningAppsTxt = resources.getString(R.string.scan_main_running_apps_value, runningAppsCount)


            // ram usage
            binding.scanResultRamUsage.value =
                it.getStringExtra("ram_usage").toString()
            binding.scanResultRamUsage.setLineVisible(true)

            // temperature
            binding.scanResultTemperature.value =
                it.getStringExtra("temperature").toString()
            binding.scanResultTemperature.setLineVisible(true)

            binding.scanResultRunningApps.value = runningAppsTxt
            binding.scanResultRunningApps.setLineVisible(true)
        }

        // back img
        binding.scanResultBack.setOnClickListener ( ScanResultClickListener(this,0))

        // suggest
        if (runningAppsCount == 0) {
            // With no running apps, the suggestion is hidden and the button becomes a "done"
            // action, handled by ScanResultClickListener with code 1.
            binding.scanResultSuggest.visibility = View.GONE

            // result txt
            binding.scanResultKillNow.text = resources.getString(R.string.done)
            binding.scanResultKillNow.setBackgroundResource(R.drawable.scan_result_done_background)
            binding.scanResultKillNow.setOnClickListener (ScanResultClickListener(this,1))
        } else {
            // Otherwise the suggestion shows suggestRunningNum and the button becomes "kill now",
            // handled by ScanResultClickListener with code 2.
            binding.scanResultSuggest.visibility = View.VISIBLE

            val suggestTxt = resources.getString(R.string.scan_result_suggest, suggestRunningNum)
            binding.scanResultSuggestLabel.text = suggestTxt

            // result txt
            binding.scanResultKillNow.text = resources.getString(R.string.scan_result_kill_now)
            binding.scanResultKillNow.setBackgroundResource(R.drawable.scan_result_kill_now_background)
            binding.scanResultKillNow.setOnClickListener (ScanResultClickListener(this,2))

        }

        // Falls back to 8 when the extra is absent or the intent is null.
        binding.scanTime.text = resources.getString(R.string.scan_main_scan_time, intent?.getIntExtra("time_consuming", 8) ?: 8)

        // card ad
        val recommendAdView = binding.recommendLayout
        // Cards are placed into recommendLayout for the CUSTOM_SCAN page type at medium native ad
        // size, tagged with the "scan_result" strings.
        resultPageRecommendViewModel.addRecommendCards(
            BatteryType.CUSTOM_SCAN, recommendAdView, 1,
            AdLoader.NativeAdSize.MEDIUM, 4, this, "scan_result", "n_custom_scan_result"
        )
    }

    /**
     * Builds and shows the dialog used on back press. Its content joins the suggestion text, which
     * uses suggestRunningNum and so reads 0 when no apps were found, with the cancel explanation.
     */
    fun showCancelDialog() {
        val normalCancelDialog = NormalCancelDialog()

        val defaultContent = FormatUtil.join(
            resources.getString(R.string.scan_result_suggest, suggestRunningNum),
            resources.getString(R.string.custom_scan_cancel_dialog_content)
        )

        val positiveText = resources.getString(R.string.cancel)
        val negativeText = resources.getString(R.string.fix_now)

        normalCancelDialog.apply {
            this.defaultContent = defaultContent
            this.positiveText = positiveText
            this.negativeText = negativeText
            setPositiveListener(
                NormalCancelDialog.OnPositiveClickListener {
                    // The button labelled "cancel" leaves for the main screen rather than only
                    // closing the dialog.
                    goToMainActivity()
                    // Dismissing with state loss allowed avoids an exception if the activity's
                    // state was already saved while it finishes.
                    it.dismissAllowingStateLoss()
                    Analytics.logEvent("custom_scan_cancel_dialog_cancel")
                })
            setNegativeListener(
                NormalCancelDialog.OnNegativeClickListener {
                    // The button labelled "fix now" goes straight to the kill screen and records
                    // this dialog as the source.
                    openKillQuick("scan_result_dialog")
                    it.dismissAllowingStateLoss()
                    Analytics.logEvent("custom_scan_cancel_dialog_ok")
                })
        }

        normalCancelDialog.show(supportFragmentManager, "normal_cancel_dialog")
        Analytics.logEvent("custom_scan_cancel_dialog_show")
    }

    /**
     * Opens MainActivity2 with the splash flag off, clears the cached medium native ad, then
     * finishes this screen.
     */
    fun goToMainActivity() {
        val intent = Intent(this, MainActivity2::class.java).apply {
            putExtra("flag_show_splash", false)
        }
        startActivity(intent)
        overridePendingTransition(R.anim.guide_in, R.anim.scan_exit)

        AdManager.getInstance().clearMediumNativeAd()

        finish()
    }

    /**
     * Starts KillQuickActivity with system apps excluded and forwards the caller's tag as "from",
     * then finishes this screen.
     */
    fun openKillQuick(from: String) {
        val intent = Intent(this, KillQuickActivity::class.java)
        intent.putExtra("include_system", false)
        intent.putExtra("from", from)
        startActivity(intent)

        overridePendingTransition(R.anim.guide_in, R.anim.scan_exit)
        finish()
    }

    companion object {
        const val ZERO = 0
    }
}
