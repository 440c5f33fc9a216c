/*
 * Runs a Wi-Fi security check screen. When Wi-Fi is connected, it plays a scan animation, waits
 * three seconds, then starts a ThreatScanner on a separate thread through ScanTask, handing this
 * activity to a ScanResultListener. Otherwise it shows the no-Wi-Fi view at once. onScanFinished
 * takes the activity and a result list, stops the animation and fills the result card through
 * updateResultUi. The fields isScanning, scanTask, scanStartTime and loadingDialog are shared
 * between that scan path, onStop and the finish path.
 */
package app.forcestop.ui.activity

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.ads2.AdLoader
import analytics.Analytics
import app.forcestop.MainApp
import app.forcestop.ui.widget.view.ScanItemView
import com.cookiedevs.killapps.R
import com.ralrolio.sdk.R as SdkR
import com.cookiedevs.killapps.databinding.ActivityWifiScanBinding
import app.dialog.NormalCancelDialog
import app.forcestop.helper.FunctionEndingHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.forcestop.listener.AdCallback
import app.forcestop.listener.WifiScanStarter
import base.ResultPageHost
import app.forcestop.listener.ScanResultListener
import app.forcestop.listener.WifiScanClickListener
import app.forcestop.listener.WifiSecurityResultAction
import app.obroto.AttackType
import app.obroto.ScanTask
import app.obroto.ThreatResult
import app.obroto.ThreatScanner
import notification.NotificationUtils
import org.json.JSONObject
import org.libpag.PAGFile
import app.forcestop.page.PageType
import app.permission.PermissionChecker
import statusbar.StatusBarUtils
import app.forcestop.permission.ResultPageRecommendViewModel
import kotlin.coroutines.CoroutineContext

class WifiScanActivity : BaseActivity(), CoroutineScope,
    AdCallback, ResultPageHost {
    val binding: ActivityWifiScanBinding by lazy {
        ActivityWifiScanBinding.inflate(layoutInflater)
    }
    private lateinit var resultPageRecommendViewModel: ResultPageRecommendViewModel
    /**
     * Starts true and becomes false either in the no-Wi-Fi branch of onCreate or at the end of
     * onScanFinished.
     */
    @JvmField
    var isScanning: Boolean = true
    /**
     * Stays null for the first three seconds after onCreate, so an onStop in that window has no
     * scanner to flag as cancelled.
     */
    var scanTask: ThreatScanner? = null
    /**
     * Set when the scan animation starts and cleared to 0 by updateResultUi once the elapsed time
     * has been formatted.
     */
    private var scanStartTime = 0L
    /**
     * onScanFinished dismisses this only when it is currently added.
     */
    @JvmField
    var loadingDialog: NormalCancelDialog? = null
    val resultAnimator: FunctionEndingHelper = FunctionEndingHelper()
    var scanResults = ArrayList<ThreatResult>()
    private var wifiManager: WifiManager? = null
    private var fromSource: String = ""

    /**
     * Tying the context to lifecycleScope means coroutines launched through this CoroutineScope
     * are cancelled when the activity is destroyed.
     */
    override val coroutineContext: CoroutineContext
        get() = lifecycleScope.coroutineContext

    override fun getPageType(): PageType {
        return PageType.WIFI_DETECT
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        StatusBarUtils.setStatusBarColor(this, resources.getColor(SdkR.color.transparent), 0)
        StatusBarUtils.setNavigationBarColor(this, SdkR.color.transparent)
        resultPageRecommendViewModel = ViewModelProvider(this).get(ResultPageRecommendViewModel::class.java)
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)

        // A null NetworkInfo (no Wi-Fi network) or a disconnected one both take the no-Wi-Fi
        // branch.
        if (info?.isConnected == true) {
            startKilling()
            // The time is taken before the three-second delay, so the shown duration includes it:
            // a scan finishing 1.5 s after the thread starts reports about "4.5".
            scanStartTime = System.currentTimeMillis()
            binding.wifiScanAnim.setComposition(PAGFile.Load(MainApp.instance!!.assets, "wifi_scan.pag"))
            // The animation keeps running until onScanFinished calls stop on it.
            binding.wifiScanAnim.setRepeatCount(0)
            binding.wifiScanAnim.play()
            // The delay runs on Default, and the scanner is then built on Main. The scan itself
            // runs on a plain Thread, so cancelling lifecycleScope does not stop it; only the
            // cancelled flag set in onStop reaches it.
            lifecycleScope.launch(Dispatchers.Default) {
                delay(3000)
                launch(Dispatchers.Main) {
                    Analytics.logEvent("wifi_scan_start")
                    val scanner = ThreatScanner(ThreatScanner.ScannerConfig(this@WifiScanActivity), null)
                    // scanTask is assigned before the thread starts, so onStop can flag a scan
                    // that is already running.
                    scanTask = scanner
                    Thread(ScanTask(scanner, ScanResultListener(this@WifiScanActivity))).start()
                }
            }
        }else {
            isScanning = false
            binding.viewScaning.visibility = View.GONE
            binding.viewScanResult.visibility = View.GONE
            binding.viewNoWifi.visibility = View.VISIBLE
            // The same listener class serves three buttons, told apart by the code 0 here, 1 for
            // back and 2 for the result page's navigation.
            binding.buttonTurnOnWifi.setOnClickListener(WifiScanClickListener(this, zero))
            // No scan runs in this branch, so the result event is logged with is_safe fixed to
            // true.
            Analytics.logEventWithParams("wifi_scan_result_show",JSONObject().put("is_safe",true))
        }
        binding.back.setOnClickListener(
            WifiScanClickListener(
                this, 1
            )
        )
        fromSource = intent.getStringExtra("from") ?: ""
        // Opening from this source also cancels the notification with id 4101 and logs the confirm
        // event.
        if(fromSource == "wifi_connected_background") {
            NotificationUtils.cancelNotification(this, 4101)
            Analytics.logEvent("wifi_connected_notification_confirm")
        }
        Analytics.logEventWithParams("wifi_scan_page_show",JSONObject().put("from",fromSource))
    }

    override fun onStop() {
        super.onStop()
        // Only the flag is set here; nothing in this class restarts the scan when the activity
        // returns to the foreground.
        scanTask?.cancelled = true
    }

    companion object {
        const val zero = 0

        /**
         * Both location permissions are requested first, and WifiScanStarter receives the context
         * and source once the request completes; onCreate later reads the source from the "from"
         * extra.
         */
        fun start(context: Context, from: String) {
            val permissionHelper = PermissionChecker(context)
            permissionHelper.addPermission("android.permission.ACCESS_COARSE_LOCATION")
            permissionHelper.addPermission("android.permission.ACCESS_FINE_LOCATION")
            permissionHelper.request(WifiScanStarter(context, from))
        }

        /**
         * Every step here changes views, so this has to run on the main thread.
         */
        fun onScanFinished(activity: WifiScanActivity, results: List<ThreatResult>?) {
            activity.finishKilling()
            Analytics.logEvent("wifi_scan_finish")
            activity.binding.viewScaning.visibility = View.GONE
            activity.binding.trustLookLogo.visibility = View.GONE
            activity.binding.wifiScanAnim.stop()
            activity.resultAnimator.playEndingAnima(
                activity.binding.pagResultAnim,
                activity.binding.pagResultAnimBack,
                activity.binding.resultText,
                WifiSecurityResultAction(activity)
            )
            // A null list or one with fewer than five entries is replaced, not merged, with five
            // entries whose detected value is 0. For example, three real results with one threat
            // would still show a safe page.
            if (results == null || results.size < 5) {
                val results = ArrayList<ThreatResult>()
                results.add(ThreatResult(AttackType.WifiAuth, 0))
                results.add(ThreatResult(AttackType.ARPSpoofing, 0))
                results.add(ThreatResult(AttackType.SSLStrip, 0))
                results.add(ThreatResult(AttackType.SSLSplit, 0))
                results.add(ThreatResult(AttackType.DNSSpoofing, 0))
                activity.updateResultUi(results)
            } else {
                activity.updateResultUi(results)
            }
            activity.isScanning = false
            activity.loadingDialog?.let {
                // The isAdded check skips a dialog that was never shown, and
                // dismissAllowingStateLoss avoids the exception a plain dismiss throws after the
                // activity state has been saved.
                if (it.isAdded) {
                    it.dismissAllowingStateLoss()
                }
            }
        }
    }

    private fun updateResultUi(results: List<ThreatResult>) {
        var safe = true
        // Shows the seconds since the scan started to one decimal, e.g. 2340 ms gives "2.3"; under
        // 100 ms it shows "0.1". The start time is reset after use, so a second call shows "0.1".
        binding.infoTextContent.text = getString(R.string.takes_seconds,if (scanStartTime!=0L && System.currentTimeMillis() - scanStartTime >= 100) String.format("%.1f",(System.currentTimeMillis() - scanStartTime).toFloat()/1000).also {
            scanStartTime = 0L
        } else "0.1")
        // The WifiManager is fetched once from the application context and reused on later calls.
        if (wifiManager == null) {
            wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        }
        val wifiInfo = wifiManager?.connectionInfo
        binding.infoTextTitle.text =
            wifiInfo?.ssid?.replace("\"", "")
        results.forEachIndexed { index, it ->
            val icon: Int = if (it.detected == 0) R.drawable.icon_true else R.drawable.icon_false
            var threatDetected = false
            if (it.detected == 1) {
                threatDetected = true
            }
            // Safety is decided before the row lookup below, so a threat in a sixth or later
            // result still turns the card to its abnormal style.
            if (threatDetected) {
                safe = false
            }
            // only the first five results have a row
            val item: ScanItemView = when(index){
                0 -> binding.resultItem1
                1 -> binding.resultItem2
                2 -> binding.resultItem3
                3 -> binding.resultItem4
                4 -> binding.resultItem5
                else -> return@forEachIndexed
            }
            // The row label is the attack type's enum name, for example ARPSpoofing.
            item.setKey(it.attackType.name)
            item.setValueImage(icon)
            item.setLineVisible(true)
            item.setLineColor(item.resources.getColor(R.color.white))
        }
        // The safe flag chooses the background, navigation, bottom card and icon drawables, and
        // whether the warning text is shown.
        val cardDrawable =
            if (safe) R.drawable.result_card_normal_bg else R.drawable.result_card_wifi_abnormal_bg
        binding.viewScanResult.setBackgroundResource(cardDrawable)
        binding.navigationBack.setBackgroundResource(cardDrawable)
        binding.antiviralCard.setBackgroundResource(
            if (safe) R.drawable.result_card_normal_bg_bottom_radius else R.drawable.result_card_wifi_abnormal_bg_bottom_radius
        )
        binding.iconBig.setImageResource(
            if (safe) R.drawable.result_page_info_icon_public else R.drawable.anti_viral_icon_big_danger
        )
        binding.warningText.visibility =
            if (safe) View.GONE else View.VISIBLE
        // The result page's navigation button is given code 2, separate from the back button's
        // code 1 set in onCreate.
        binding.navigationBack.setNavigationOnClickListener (
            WifiScanClickListener(
                this,
                2
            )
        )
        this@WifiScanActivity.resultPageRecommendViewModel.addRecommendCards(
            PageType.WIFI_DETECT, binding.containerLayout, 1,
            AdLoader.NativeAdSize.SMALL,5, this@WifiScanActivity,"wifi_scan_result","n_wifi_scan_result"
        )
        // This logs the same event name as the no-Wi-Fi branch, but here is_safe reflects the
        // scanned results.
        Analytics.logEventWithParams("wifi_scan_result_show",JSONObject().put("is_safe",safe))
    }
}
