/*
 * Shows a device scan screen that fills rows with brand, model, Android version, CPU, RAM,
 * storage, resolution, RAM usage and temperature. It plays an animation and a cycling dots label,
 * and starts scanStart on a background dispatcher. Coroutines run in lifecycleScope's context, so
 * the scan is cancelled when the activity is destroyed. Temperature comes from CommonUtils when
 * available, otherwise from a battery broadcast receiver whose registration and removal both
 * depend on cpuTemperature being null. onDestroy stops the dots runnable and unregisters that
 * receiver.
 */
package app.forcestop.ui.activity

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.lifecycleScope
import analytics.Analytics
import app.forcestop.MainApp
import app.forcestop.listener.AdCallback
import app.forcestop.listener.ScanCallback
import app.forcestop.listener.scanStart
import app.forcestop.ui.widget.view.ScanItemView
import app.forcestop.util.CommonUtils
import com.ralrolio.sdk.Combo
import com.cookiedevs.killapps.R
import com.cookiedevs.killapps.databinding.ScanMainBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ads2.InterstitialManager
import org.libpag.PAGFile
import org.libpag.PAGView
import statusbar.StatusBarUtils
import java.util.Objects
import kotlin.coroutines.CoroutineContext

class ScanMainActivity : BaseActivity(), CoroutineScope, AdCallback, ScanCallback {

    /**
     * Set in onCreate before the CommonUtils calls that take it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    val scanTimeout = 8000L
    var cpuTemperature: String? = null

    /**
     * Wall-clock time in milliseconds, taken at the start of onCreate.
     */
    var scanStartTime: Long = 0L

    val binding: ScanMainBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_scan_main, null, false)

        // Looks up a required child view and fails with its resource name when it is missing
        fun <T : View> requireView(id: Int): T =
            view.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        ScanMainBinding(
            view as ConstraintLayout,
            requireView<ScanItemView>(R.id.scan_main_android_version),
            requireView<PAGView>(R.id.scan_main_anim),
            requireView<ScanItemView>(R.id.scan_main_brand),
            requireView<ScanItemView>(R.id.scan_main_cpu),
            requireView<LinearLayoutCompat>(R.id.scan_main_info_parent),
            requireView<AppCompatTextView>(R.id.scan_main_label),
            requireView<AppCompatTextView>(R.id.scan_main_label_dot),
            requireView<ScanItemView>(R.id.scan_main_model),
            requireView<ScanItemView>(R.id.scan_main_ram),
            requireView<ScanItemView>(R.id.scan_main_ram_usage),
            requireView<ScanItemView>(R.id.scan_main_resolution),
            requireView<ScanItemView>(R.id.scan_main_running_apps),
            requireView<ScanItemView>(R.id.scan_main_storage),
            requireView<ScanItemView>(R.id.scan_main_temperature),
            requireView<AppCompatTextView>(R.id.scan_main_title)
        )
    }

    val handler by lazy { Handler(mainLooper) }

    /**
     * Reposts itself every 500 ms and cycles the label through "", ".", "..", "..." and back, so
     * one full cycle takes 2 seconds. It runs until onDestroy removes it; otherwise the pending
     * posts would keep the activity referenced.
     */
    val dotAnimator = object : Runnable {
        private var dots = ""
        override fun run() {
            binding.scanLabel.text = dots
            handler.postDelayed(this, 500)
            dots = when (dots.length) {
                0 -> "."
                1 -> ".."
                2 -> "..."
                else -> ""
            }
        }
    }
    /**
     * Lazy, so the receiver is created only when the temperature has to come from battery
     * broadcasts.
     */
    val batteryReceiverLazy by lazy { BatteryTemperatureReceiver(this) }


    var from: String = "default"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        scanStartTime = System.currentTimeMillis()
        from = intent.getStringExtra("from") ?: "default"
        // When the screen is opened from the scan notification, that notification (id 4102, no
        // tag) is cancelled.
        if (from == "notify_scan") {
            // 删除消息栏
            NotificationManagerCompat.from(this).cancel(null, 4102)
        }
        context = this
        setContentView(binding.root)

        StatusBarUtils.setStatusBarColor(this, getResources().getColor(com.ralrolio.sdk.R.color.transparent), 0)
        StatusBarUtils.setNavigationBarColor(this, com.ralrolio.sdk.R.color.transparent)

        handler.post(dotAnimator)
        // The shared parameter map is filled, reported and cleared again
        val params = Analytics.params
        params["from"] = from
        Analytics.logEvent("scan_start", params)
        // Clearing keeps "from" out of later events that reuse the same shared map.
        params.clear()

        // Runs on Dispatchers.Default, off the main thread; the first argument is the new
        // coroutine's own scope.
        launch(Dispatchers.Default) { scanStart(this, this@ScanMainActivity) }

        binding.scanAnim.setComposition(PAGFile.Load(MainApp.instance!!.assets, "scan.pag"))
        binding.scanAnim.setRepeatCount(-1)
        binding.scanAnim.play()

        binding.brandItem.value=Build.BRAND

        binding.modelItem.value=Build.MODEL

        binding.androidVersionItem.value=Build.VERSION.RELEASE

        binding.cpuItem.value=CommonUtils.getCpuText(context)

        binding.ramItem.value=CommonUtils.getTotalMemoryText(context)

        val path = CommonUtils.getStorageInfo()
        // The storage text is the two parts of the storage info joined with no separator.
        binding.storageItem.value=path.frontInfo + path.backInfo

        binding.resolutionItem.value= CommonUtils.getResolutionText(context)

        val usedRam = CommonUtils.getMemoryUsagePercent(context)
        binding.ramUsageItem.value = resources.getString(R.string.notification_ram_text, usedRam)

        cpuTemperature = CommonUtils.cpuTemperatureText
        if (cpuTemperature == null) {
            // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current
            // battery state right after registering instead of waiting for a change.
            registerReceiver(
                batteryReceiverLazy,
                IntentFilter().apply { addAction(Intent.ACTION_BATTERY_CHANGED) }
            )
        } else {
            binding.temperatureItem.value=resources.getString(R.string.notification_cpu_temperature, cpuTemperature!!)
        }
    }

    override fun onBackPressed() {
        // Back is ignored while the scan runs
    }

    override fun onDestroy() {
        super.onDestroy()
        // Uses the same null check as registration, because unregistering a receiver that was
        // never registered throws IllegalArgumentException.
        if (cpuTemperature == null) {
            unregisterReceiver(batteryReceiverLazy)
        }
        handler.removeCallbacks(dotAnimator)
    }

    override fun onPause() {
        super.onPause()
        // Throws NullPointerException if InterstitialManager has no instance, before Combo.onPause
        // is reached.
        Objects.requireNonNull(InterstitialManager.getInstance())
        Combo.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        Objects.requireNonNull(InterstitialManager.getInstance())
        Combo.onResume(this)
    }


    /**
     * Delegating to lifecycleScope ties every coroutine launched through this activity to its
     * lifecycle.
     */
    override val coroutineContext: CoroutineContext
        get() = lifecycleScope.coroutineContext
}
