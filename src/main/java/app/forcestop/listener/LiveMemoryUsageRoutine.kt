package app.forcestop.listener

import app.forcestop.ui.activity.DeviceInformationActivity
import app.forcestop.util.CommonUtils
import kotlinx.coroutines.CoroutineScope

/**
 * Publishes the current storage usage as a whole percentage. It runs on the IO dispatcher, so the
 * value is posted to the main thread.
 */
class LiveMemoryUsageRoutine(private val activity: DeviceInformationActivity) : suspend (CoroutineScope) -> Unit {

    /**
     * Usage is scaled by 100 and truncated, so 0.456 is published as "45".
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        activity.stateLiveData.postValue((CommonUtils.getStorageUsagePercent() * 100).toInt().toString())
    }
}
