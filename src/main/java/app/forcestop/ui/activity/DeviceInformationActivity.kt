/*
 * Fills a device-information screen with hardware facts, live usage figures and four function
 * cards, then wires their click handlers and analytics. Everything runs in onCreate: the binding
 * is inflated first, static values come from Build and CommonUtils, and camera megapixels are read
 * through CameraManager. A preference string decides whether the CPU card keeps its red point.
 * Last, a LiveData observer is registered, a background routine is started in the lifecycle scope,
 * and a page-show event is logged with the caller's "from" extra.
 */
package app.forcestop.ui.activity

import analytics.Analytics
import android.content.Context
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.forcestop.callback.ClickHandler
import com.cookiedevs.killapps.R
import com.cookiedevs.killapps.databinding.ActivityDeviceInformationBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.forcestop.listener.ActivityObserver
import app.forcestop.listener.DeviceInfoClickListener
import app.forcestop.listener.LiveMemoryUsageRoutine
import app.forcestop.page.PageType as BatteryType
import app.forcestop.prefs.AppPrefs
import statusbar.StatusBarUtils
import app.forcestop.util.CommonUtils

class DeviceInformationActivity : BaseActivity() {

    companion object {

        const val DEFAULT_VALUE = 0
    }

    /**
     * Alias for the activity, needed inside binding.apply blocks where this refers to the binding
     * rather than the activity.
     */
    private val self = this

    /**
     * Null until onCreate inflates it, so every access goes through safe calls.
     */
    @JvmField
    var binding: ActivityDeviceInformationBinding? = null

    override fun getPageType(): BatteryType =
        BatteryType.DEVICE_INFO

    val stateLiveData = MutableLiveData<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDeviceInformationBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        // The status bar is set to transparent twice, first by colour value with a 0 third
        // argument and then by resource id.
        StatusBarUtils.setStatusBarColor(
            this,
            resources.getColor(R.color.transparent),
            0
        )
        StatusBarUtils.setStatusBarColorRes(this, R.color.transparent)
        // A missing extra stays null here and is logged as "unknown" at the end.
        val from = intent.getStringExtra("from")

        startKilling()

        val storageInfo = CommonUtils.getStorageInfo()
        binding?.apply {
            basicBrand.setValue(Build.BRAND)
            basicModel.setValue(Build.MODEL)
            basicAndroidVersion.setValue(Build.VERSION.RELEASE)

            basicCpu.setValue(CommonUtils.getCpuText(this@DeviceInformationActivity))
            basicRan.setValue(CommonUtils.getTotalMemoryText(this@DeviceInformationActivity))
            basicResolution.setValue(CommonUtils.getResolutionText(this@DeviceInformationActivity))
            // Front and back parts of the storage info are concatenated into one displayed string.
            basicStorage.setValue(storageInfo.frontInfo + storageInfo.backInfo)

            val cameraManager = self.getSystemService(Context.CAMERA_SERVICE) as CameraManager
            // Legacy (or unknown) hardware level of the back camera means no camera info is shown
            val isLegacyCamera = try {
                // If no lens reports LENS_FACING_BACK, camera id "0" is queried instead.
                var backCameraId = "0"
                for (id in cameraManager.cameraIdList) {
                    val facing = cameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING)
                    if (facing == CameraCharacteristics.LENS_FACING_BACK) {
                        backCameraId = id
                        break
                    }
                }
                val hardwareLevel = cameraManager.getCameraCharacteristics(backCameraId)
                    .get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL)
                // A missing hardware level is treated like LEGACY, so either case hides the camera
                // rows.
                hardwareLevel == null || hardwareLevel == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY
            } catch (e: Exception) {
                // Any failure here counts as not legacy, so the megapixel loop below is still
                // tried.
                false
            }

            val cameraInfo = if (isLegacyCamera) {
                CommonUtils.CustomCameraInfo("", "")
            } else {
                try {
                    // The first camera with output sizes counts as the back one, the second as the front one
                    var cameraCount = 0
                    var backMegapixels = 0.0
                    var frontMegapixels = 0.0
                    for (id in cameraManager.cameraIdList) {
                        val map = cameraManager.getCameraCharacteristics(id)
                            .get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
                        val sizes = map?.getOutputSizes(SurfaceTexture::class.java)
                        // Only the first output size per camera is used.
                        val size = sizes?.get(0)
                        if (size != null) {
                            // Pixel count over 1E06, so a 4000×3000 size yields about 12
                            // megapixels.
                            val megapixels = CommonUtils.safeDivide(size.width.toDouble() * size.height, 1E06, 1)
                            if (cameraCount == 0) {
                                backMegapixels = megapixels
                            } else {
                                frontMegapixels = megapixels
                            }
                            cameraCount++
                        }
                        // Stops once a second camera has given a non-zero value. If it gave 0.0,
                        // the loop continues and a later camera overwrites it.
                        if (frontMegapixels != 0.0) break
                    }
                    CommonUtils.CustomCameraInfo(
                        frontInfo = frontMegapixels.toString(),
                        backInfo = backMegapixels.toString()
                    )
                } catch (e: Exception) {
                    CommonUtils.CustomCameraInfo("", "")
                }
            }

            // Rows are hidden only for empty strings, which come from the legacy or exception
            // paths. When no camera reports sizes, the values are "0.0" and the rows stay visible.
            if (cameraInfo.backInfo.isEmpty()) basicRearCamera.visibility = View.GONE
            if (cameraInfo.frontInfo.isEmpty()) basicFrontCamera.visibility = View.GONE
            basicRearCamera.setValue(getString(R.string.camera_info, cameraInfo.backInfo))
            basicFrontCamera.setValue(getString(R.string.camera_info, cameraInfo.frontInfo))

            // Element 0 of the battery info becomes the battery card's progress; element 1 is used
            // below as the CPU temperature fallback.
            functionBattery.setProgress(CommonUtils.getBatteryInfo(this@DeviceInformationActivity)[0].toString())
            functionRam.setProgress(CommonUtils.getMemoryUsagePercent(this@DeviceInformationActivity).toString())
            functionStorage.setSubTitle("${CommonUtils.freeStorageText}/${CommonUtils.storageText}")
            functionRam.setSubTitle(CommonUtils.getMemoryUsageText(this@DeviceInformationActivity))
        }

        binding?.apply {
            // The four cards share the "device_info" source and differ only in the index passed:
            // storage 0, battery 1, RAM 2, CPU 3.
            icBack.setOnClickListener(ClickHandler(self))
            functionStorage.setOnClickListener(
                DeviceInfoClickListener(
                    self,
                    "device_info",
                    0
                )
            )
            functionBattery.setOnClickListener(
                DeviceInfoClickListener(
                    self,
                    "device_info",
                    1
                )
            )
            functionRam.setOnClickListener(
                DeviceInfoClickListener(
                    self,
                    "device_info",
                    2
                )
            )
            functionCpu.setOnClickListener(
                DeviceInfoClickListener(
                    self,
                    "device_info",
                    3
                )
            )
        }
        // An empty string is the default when no interval is stored, and the check below treats
        // that as "show the red point".
        val cpuReminder = AppPrefs.get(this)
            .getString(
                true,
                "key_cpu_cooler_interval",
                ""
            )

        binding?.functionCpu?.apply {
            setSubTitle(CommonUtils.getCpuText(this@DeviceInformationActivity))
            // If cpuTemperatureText is null, the CPU card shows battery info element 1 instead.
            setValue(
                CommonUtils.cpuTemperatureText
                    ?: CommonUtils.getBatteryInfo(this@DeviceInformationActivity)[1].toString()
            )
        }
        // The red point stays when no reminder is stored or isRemindDue reports it as due.
        if (!TextUtils.isEmpty(cpuReminder) && !CommonUtils.isRemindDue(cpuReminder)) {
            binding?.functionCpu?.redPointHint?.visibility = View.GONE
        }

        // The observer is tied to this activity's lifecycle, so it only receives updates while the
        // activity is active.
        stateLiveData.observe(self, ActivityObserver(self))
        lifecycleScope.launch {
            // Running in lifecycleScope cancels the routine when the activity is destroyed, and
            // the IO dispatcher keeps its work off the main thread.
            withContext(Dispatchers.IO, LiveMemoryUsageRoutine(self))
        }
        Analytics.params["from"] = from ?: "unknown"
        Analytics.logEvent("deviceinfo_page_show", Analytics.params)
        // The params map is shared, so clearing it keeps "from" out of the next logged event.
        Analytics.params.clear()
    }

}
