package app.forcestop.listener

import app.forcestop.ui.activity.DeviceInformationActivity
import app.forcestop.util.CommonUtils

/**
 * Publishes the current memory usage as a whole percentage.
 */
class LiveMemoryUsageRoutine(private val activity: DeviceInformationActivity) {

    /**
     * Usage is scaled by 100 and truncated, so 0.456 is published as "45".
     */
    operator fun invoke() {
        activity.stateLiveData.value = (CommonUtils.getStorageUsagePercent() * 100).toInt().toString()
    }
}
