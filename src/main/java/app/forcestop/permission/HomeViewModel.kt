package app.forcestop.permission

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData

/**
 * Figures of the home tab. Each value is computed by its own helper (MemoryUsed, StorageUsed,
 * PermissionStatus, CpuTemperatureGuide, VirusScanGuide) and set on the main thread.
 */
class HomeViewModel(application: Application) : AppViewModel(application) {

    /** Memory in use, in whole percent. */
    val memoryUsed = MutableLiveData<Int>()

    /** Storage in use, in whole percent. */
    val storageUsed = MutableLiveData<Int>()

    /** true: a permission is missing or the accessibility service is off. */
    val permissionStatus = MutableLiveData<Boolean>()

    /** (show the CPU cooler hint, CPU temperature in °C). */
    val cpuTemperatureGuide = MutableLiveData<Pair<Boolean, Float>>()

    /** true: no virus scan was saved today. */
    val virusScanGuide = MutableLiveData<Boolean>()

    fun refresh(context: Context) {
        MemoryUsedCoroutine(this, context).update()
        StorageUsedCoroutine(this).update()
        PermissionStatusCoroutine(this, context).update()
        CpuTemperatureGuideCoroutine(this).update()
        VirusScanGuideCoroutine(this).update()
    }
}
