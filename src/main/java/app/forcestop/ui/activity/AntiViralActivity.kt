/*
 * Runs an antivirus scan screen and shows its verdict. onCreate starts the scan animation. If the
 * stored scan timestamp falls on today's local date, the scan is skipped. Otherwise startScan
 * collects user-installed package names and hands them to a ScanRunnable on a new thread. The
 * public updateProgress and onScanFinished are the entry points for progress and results.
 * onScanFinished builds the result page from app scores and flips the scanning flag, which decides
 * whether leaving asks for confirmation or simply finishes. On a risky result, tapping an app
 * records its package and row, and UninstallReceiver removes that row when the matching
 * package-removed broadcast arrives.
 */
package app.forcestop.ui.activity

import android.app.ActivityOptions
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.core.net.toUri
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import app.forcestop.ui.ViralAppsAdapter as RiskAppAdapter
import app.ads.AdManager
import analytics.Analytics
import app.forcestop.listener.AntiViralStarter
import app.forcestop.listener.AntiViralScanListener
import base.IAnimation
import base.ResultPageHost
import app.forcestop.listener.AntiViralStopDialogListener
import app.forcestop.listener.AntiVirusStopDialogListener

import app.forcestop.MainApp

import com.cookiedevs.killapps.R
import com.cookiedevs.killapps.databinding.ActivityAntiViralBinding

import app.dialog.NormalCancelDialog

import app.forcestop.helper.FunctionEndingHelper

import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import app.ads2.AdLoader

import notification.NotificationUtils

import org.json.JSONObject
import org.libpag.PAGFile

import app.forcestop.page.PageType

import app.permission.PermissionChecker

import app.forcestop.prefs.AppPrefs

import scandata.AppInfo
import scandata.Region

import scanner.ScanClient
import scanner.ScanRunnable

import statusbar.StatusBarUtils

import app.forcestop.permission.ResultPageRecommendViewModel

class AntiViralActivity : BaseActivity(), IAnimation, ResultPageHost {
    /**
     * Assigned only by startScan, so it stays null when today's scan is skipped. onDestroy sets
     * its cancelled flag while the background ScanRunnable may still hold the same client.
     */
    var scanner: ScanClient? = null
    private var adapter: RiskAppAdapter? = null
    private var cancelDialog: NormalCancelDialog? = null
    private var uninstallReceiver: BroadcastReceiver? = null
    /**
     * Never assigned in this class. onDestroy cancels it only if something else has set it.
     */
    var timer: CountDownTimer? = null
    /**
     * Set in onCreate and consumed once by showScanResult, which resets it to 0. A later result
     * therefore reports "0.1" seconds.
     */
    private var scanStartTime = 0L
    /**
     * True from creation until onScanFinished has built the result page. While true, back and the
     * toolbar button open the cancel dialog instead of finishing.
     */
    private var scanning = true
    private var allSafe = true
    private var from: String = ""
    private lateinit var resultPageRecommendViewModel: ResultPageRecommendViewModel
    /**
     * Public and never read or written inside this class. The risky apps shown come from a local
     * list in showScanResult instead.
     */
    var riskApps: ArrayList<AppInfo> = arrayListOf()
    private val resultAdHelper = FunctionEndingHelper()
    /**
     * Together with pendingPosition, remembers the app whose details screen was last opened from
     * the risk list. The empty string and -1 mean nothing is pending, and UninstallReceiver resets
     * them to these values after a match.
     */
    private var pendingPackage: String = ""
    private var pendingPosition: Int = -1

    /**
     * Inflated lazily with no parent, so the first access (setContentView in onCreate) creates the
     * views. Every later access returns the same instance.
     */
    val binding: ActivityAntiViralBinding by lazy {
        ActivityAntiViralBinding.bind(layoutInflater.inflate(R.layout.activity_anti_viral, null, false))
    }

    override fun getPageType(): PageType {
        return PageType.ANTI_VIRUS
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        StatusBarUtils.setStatusBarColor(this, resources.getColor(com.ralrolio.sdk.R.color.transparent), 0)
        StatusBarUtils.setNavigationBarColor(this, com.ralrolio.sdk.R.color.transparent)
        resultPageRecommendViewModel = ViewModelProvider(this).get(ResultPageRecommendViewModel::class.java)
        binding.scanProgress.text = "0%"
        startKilling()
        scanStartTime = System.currentTimeMillis()
        // The animation asset is loaded through the application singleton's assets, so
        // MainApp.instance must already be set or the !! throws.
        binding.wifiScanAnim.setComposition(
            PAGFile.Load(MainApp.instance!!.assets, "virus_kill.pag"))
        binding.wifiScanAnim.setRepeatCount(0)
        binding.wifiScanAnim.play()

        // With the default 0 the stored time formats to the epoch day, which never equals today,
        // so a first run always scans.
        val scanViralTime = AppPrefs.getInstance(this)
            .getLong(true, "key_scan_viral_time", 0L)
        val date = Date(scanViralTime)
        // Both dates use the same pattern and the device's default time zone. The comparison
        // therefore means "same local calendar day", not "within 24 hours".
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
        val formattedDate: String = dateFormat.format(date)
        val currentDate: String = dateFormat.format(Date())
        // Already scanned today: skip the cloud scan
        if (formattedDate == currentDate) {
            // The Main hop runs onScanFinished asynchronously, after onCreate has returned, so the
            // click listeners and the from extra are set before the result page is built.
            lifecycleScope.launch(Dispatchers.Default) {
                withContext(Dispatchers.Main) {
                    onScanFinished(null)
                }
            }
        } else {
            startScan()
        }
        binding.back.setOnClickListener {
            handleExit()
        }
        binding.explain.setOnClickListener {
            startActivity(Intent(this, ViralInformationActivity::class.java))
        }
        from = intent.getStringExtra("from") ?: ""
        // Opening from the background-install notification removes that notification and clears
        // the pending first ad show for this visit.
        if (from == "installation_scan_background") {
            // The notification id is passed as-is. The analytics event is logged only for this
            // entry point, in addition to the page-show event below.
            AdManager.getInstance().firstShowPending = false
            NotificationUtils.cancel(this, 4098)
            Analytics.log("installation_boost_notification_confirm")
        }
        Analytics.log("antivirus_page_show", JSONObject().apply { put("from", from) })
    }

    override fun onBackPressed() {
        handleExit()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The receiver exists only if a risky result was shown, so the null check avoids
        // unregistering one that was never registered.
        uninstallReceiver?.also { unregisterReceiver(it) }
        scanner?.cancelled = true
        timer?.cancel()
    }

    /**
     * The positive listener receives this activity, and the negative listener gets nothing. What
     * each button does lives in those listener classes. Once scanning is false, exit clears the
     * small native ad before finishing.
     */
    private fun handleExit() {
        if (scanning) {
            cancelDialog = NormalCancelDialog().apply {
                titleResId = R.string.scan_viral_cancel_dialog_title
                positiveText = this@AntiViralActivity.resources.getString(R.string.tv_continue)
                setContentResId(R.string.scan_viral_cancel_dialog_content)
                setPositiveListener(AntiViralStopDialogListener(this@AntiViralActivity))
                setNegativeListener(AntiVirusStopDialogListener())
                show(supportFragmentManager, "normal_cancel_dialog")
            }
            Analytics.log("antivirus_stop_dialog_show")
        } else {
            AdManager.getInstance().clearSmallNativeAd()
            finish()
        }
    }

    private fun startScan() {
        Analytics.log("antivirus_scan_start")
        // Both timeouts are in milliseconds, so each is 30 seconds. The built client is also
        // stored in scanner so onDestroy can cancel it.
        val mainScanner = ScanClient.Builder(this).apply {
            this.region = Region.INTL
            this.connectTimeout = 30 * 1000
            this.socketTimeout = 30 * 1000
        }.build().also { scanner = it }
        val scanCallback = AntiViralScanListener(this)
        val visiblePkgs = mainScanner.context.packageManager.getInstalledPackages(PackageManager.GET_SIGNATURES)
        if (visiblePkgs == null) {
            Log.w("TL", "Fail to get installed packages")
        }
        // User-installed packages only, without this app
        val pkgList = visiblePkgs.mapNotNull {
            val pkgName = it.packageName
            if (pkgName == mainScanner.context.packageName) return@mapNotNull null
            try {
                if ((it.applicationInfo!!.flags and ApplicationInfo.FLAG_SYSTEM) != 0) {
                    return@mapNotNull null
                }
                pkgName
            } catch (e: java.lang.Exception) {
                Log.w("TL", "Can not find $pkgName" + "installed on device")
                return@mapNotNull null
            }
        }

        // An empty filtered list triggers a second attempt through the shell package list, which
        // applies the same exclusions.
        val pkgNames =
        pkgList.let {
            if (it.isEmpty()) {
                getInstalledPackageNameListFromRuntime(mainScanner)
            } else {
                it
            }
        }
        // A plain thread that is not tied to the activity lifecycle. The only stop signal is
        // scanner.cancelled, set in onDestroy.
        Thread(ScanRunnable(mainScanner, scanCallback, pkgNames)).start()
    }

    /**
     * Each output line of "pm list package" looks like "package:com.example.app". Splitting with
     * limit 2 yields the name at index 1. A line without the prefix throws IndexOutOfBounds and is
     * skipped by the inner catch, as is any package the package manager cannot resolve. An outer
     * failure is only logged, so the caller gets whatever was collected, possibly an empty list.
     * The process is always destroyed in finally.
     */
    private fun getInstalledPackageNameListFromRuntime(scanClient: ScanClient): ArrayList<String> {
        val packageNameList = ArrayList<String>()
        var process: Process? = null
        try {
            val packageManager = scanClient.context.packageManager
            process = Runtime.getRuntime().exec("pm list package")
            process.inputStream.bufferedReader().forEachLine {
                try {
                    val packageName = it.split("package:", limit = 2)[1]
                    val applicationInfo =
                        packageManager.getPackageInfo(packageName, 0).applicationInfo
                    if (packageName == scanClient.context.packageName || (applicationInfo!!.flags and ApplicationInfo.FLAG_SYSTEM) != 0) {
                        return@forEachLine
                    }
                    packageNameList.add(packageName)
                } catch (e: Exception) {
                    e.message
                }
            }
        } catch (e: Exception) {
            Log.e("TL", "getInstalledPackageNameListFromRuntime error2:${e.message}")
        } finally {
            process?.destroy()
        }
        return packageNameList
    }

    /**
     * Builds a percentage from the decimal string and cuts it to 5 characters. For example, 1 of 3
     * gives "33.333333333333336", shown as "33.33%", and 3 of 3 gives "100.0%". It writes to a
     * view, so it must run on the main thread.
     */
    fun updateProgress(current: Int, total: Int) {
        val progressView: TextView = binding.scanProgress
        var progress = (current.toDouble() / total * 100).toString()
        if (progress.length > 5) {
            progress = progress.substring(0, 5)
        }
        progressView.text = "$progress%"
        Log.d("updateProgress", progress)
    }

    private fun showScanResult(result: List<AppInfo>) {
        var safeCount = 0
        var riskCount = 0
        var malwareCount = 0
        val riskList = arrayListOf<AppInfo>()
        // Scores up to 5 are safe, 6..7 risky, 8..10 malware
        result.forEach {
            when {
                it.score <= 5 -> {
                    safeCount++
                }

                it.score in 6..7 -> {
                    riskCount++
                    riskList.add(it)
                }

                it.score in 8..10 -> {
                    malwareCount++
                    riskList.add(it)
                }
            }
        }
        // allSafe drives every background, icon and colour choice below, and also decides between
        // the risk list and the recommend cards.
        allSafe = malwareCount == 0 && riskCount == 0
        binding.apply {
            infoTextTitle.text =
                resources.getString(if (allSafe) R.string.all_safe else R.string.virus_detected)
            resultLayout.setBackgroundResource(if (allSafe) {
                R.drawable.result_card_normal_bg
            } else {
                R.drawable.result_card_abnormal_bg
            })
            navigationBack.setBackgroundResource(if (allSafe) {
                R.drawable.result_card_normal_bg
            } else {
                R.drawable.result_card_abnormal_bg
            })
            antiviralCard.setBackgroundResource(if (allSafe) {
                R.drawable.result_card_normal_bg_bottom_radius
            } else {
                R.drawable.result_card_abnormal_bg_bottom_radius
            })
            iconBig.setImageResource(if (allSafe) {
                R.drawable.result_page_info_icon_public
            } else {
                R.drawable.anti_viral_icon_big_danger
            })
            iconSmall.setImageResource(if (allSafe) {
                R.drawable.anti_viral_icon_small_safe
            } else {
                R.drawable.anti_viral_icon_small_danger
            })
            navigationBack.setNavigationOnClickListener { handleExit() }
            // Elapsed time is shown in seconds to one decimal: 2345 ms gives "2.3". Anything under
            // 100 ms, or a start time already reset to 0, shows "0.1". The format uses the default
            // locale, so the separator may be a comma.
            val scanTime = if (scanStartTime != 0L &&
                (System.currentTimeMillis() - scanStartTime) >= 100) {
                String.format("%.1f",
                    (System.currentTimeMillis() - scanStartTime).toFloat() / 1000).also {
                    scanStartTime = 0
                }
            } else {
                "0.1"
            }
            infoTextContent.text =
                getString(R.string.virus_result_info, scanTime, result.size)

            resultItemMalware.setLineVisible(true)
            resultItemMalware.setLineColor(resultItemMalware.context.resources.getColor(R.color.white))
            resultItemMalware.value = malwareCount.toString()
            resultItemMalware.setValueColor(resultItemMalware.context.resources.getColor(if (allSafe) R.color.white else R.color.yellow_868))

            resultItemRisk.setLineVisible(true)
            resultItemRisk.setLineColor(resultItemRisk.context.resources.getColor(R.color.white))
            resultItemRisk.value = riskCount.toString()
            resultItemRisk.setValueColor(resultItemRisk.context.resources.getColor(if (allSafe) R.color.white else R.color.yellow_868))

            resultItemSafe.setLineVisible(true)
            resultItemSafe.setLineColor(resultItemSafe.context.resources.getColor(R.color.white))
            resultItemSafe.value = safeCount.toString()
            resultItemSafe.setValueColor(resultItemSafe.context.resources.getColor(R.color.white))

            // Tapping a risky app opens the system app-details screen in a new, cleared task with
            // no history or animation. The package and row are recorded first so the uninstall
            // broadcast can be matched later.
            if (!allSafe) {
                recyclerRiskApps.visibility = View.VISIBLE
                adapter = RiskAppAdapter(riskList, object : RiskAppAdapter.OnItemClickListener {
                    override fun onItemClick(appInfo: AppInfo?, position: Int) {
                        appInfo?.packageName?.let { pkg ->
                            pendingPackage = pkg
                            pendingPosition = position
                            startActivity(
                                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                                    this.data = "package:$pkg".toUri()
                                    addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                                    addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                                    addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION)
                                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                },
                                ActivityOptions.makeCustomAnimation(
                                    this@AntiViralActivity,
                                    0,
                                    0
                                ).toBundle()
                            )
                        }
                        Analytics.log("antivirus_uninstall_click")
                    }
                })
                recyclerRiskApps.adapter = adapter
                // Registered once per risky result and unregistered in onDestroy. Only the
                // package-removed action with the package data scheme reaches it.
                adapter?.also { riskAdapter ->
                    val receiver = UninstallReceiver(riskAdapter)
                    uninstallReceiver = receiver
                    val intentFilter = IntentFilter()
                    intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED)
                    intentFilter.addDataScheme("package")
                    registerReceiver(receiver, intentFilter)
                }
            } else {
                // Only an all-safe result fills containerLayout with recommend cards, keyed to
                // this page type and this activity.
                resultPageRecommendViewModel.addRecommendCards(PageType.ANTI_VIRUS,
                    containerLayout,
                    1,
                    AdLoader.NativeAdSize.SMALL,
                    5,
                    this@AntiViralActivity,
                    "anti_viral_result",
                    "n_antivirus_result")
            }
            Analytics.log("antivirus_result_show", JSONObject().apply { put("is_safe", allSafe) })
        }
    }

    /**
     * Hides the scanning views at once. The result layout and the interstitial appear only when
     * the ending animation's callback runs, which happens after the result page is built below.
     */
    fun onScanFinished(result: List<AppInfo>?) {
        finishKilling()
        binding.viewScaning.visibility = View.GONE
        binding.trustLookLogo.visibility = View.GONE
        binding.wifiScanAnim.stop()
        resultAdHelper.playEndingAnima(binding.pagResultAnim,
            binding.pagResultAnimBack,
            binding.resultText) {
            binding.resultLayout.visibility = View.VISIBLE
            resultAdHelper.showAdThen("i_antivirus_result",
                RefreshAntiViralAction(this@AntiViralActivity))
        }
        // A null or empty result means the scan was skipped or found nothing. Every installed
        // non-system app is then listed with score 0, so the page reports all safe with that app
        // count. Unlike startScan, this list keeps this app's own package.
        if (result.isNullOrEmpty()) {
            val riskList = arrayListOf<AppInfo>()
            val packageInfoList = packageManager.getInstalledPackages(0)
            packageInfoList.forEach {
                if ((it.applicationInfo!!.flags and ApplicationInfo.FLAG_SYSTEM) <= 0) {
                    riskList.add(AppInfo(it.packageName, "").apply {
                        score = 0
                    })
                }
            }
            showScanResult(riskList)
        } else {
            showScanResult(result)
        }
        // Cleared only after the result page exists. A cancel dialog still showing is then
        // dismissed, with state loss allowed because the activity may already be stopped.
        scanning = false
        if (cancelDialog?.isAdded == true) {
            cancelDialog?.dismissAllowingStateLoss()
        }
    }

    /**
     * Acts only on removal of the pending package. The package name is the text after the first
     * colon of the intent data.
     */
    inner class UninstallReceiver(private val appAdapter: RiskAppAdapter) : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action != Intent.ACTION_PACKAGE_REMOVED) return
            val dataString = intent?.data?.toString() ?: return
            val removedPackage = dataString.substring(dataString.indexOf(":") + 1, dataString.length)
            if (removedPackage == pendingPackage) {
                // The bounds check protects against a stale position if the list has changed since
                // the tap. After removing the row, the adapter is notified of both the removal and
                // a change at that index.
                if (appAdapter.itemCount > 0 && pendingPosition <= appAdapter.itemCount - 1) {
                    appAdapter.items?.removeAt(pendingPosition)
                    appAdapter.notifyItemRemoved(pendingPosition)
                    appAdapter.notifyItemChanged(pendingPosition)
                }
                pendingPackage = ""
                pendingPosition = -1
                Analytics.log("antivirus_uninstall_result", JSONObject().apply { put("success", true) })
            }
        }
    }

    companion object {
        /**
         * Asks for both storage permissions through PermissionChecker. The outcome, the caller's
         * callback and the source tag are all handed to AntiViralStarter.
         */
        fun start(context: Context, from: String, activityStarted: () -> Unit) {
            PermissionChecker(context).apply {
                addPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                addPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE)
                request(AntiViralStarter(context, activityStarted, from))
            }
        }
    }
}
