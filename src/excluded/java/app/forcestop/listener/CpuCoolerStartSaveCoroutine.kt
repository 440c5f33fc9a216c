/*
 * Forwards a start and end value to the cooler activity's save animation.
 */
package app.forcestop.listener

import app.forcestop.ui.activity.CpuCoolerActivity

suspend fun cpuCoolerStartSaveCoroutine(
    activity: CpuCoolerActivity,
    startValue: Int,
    endValue: Int,
) {
    activity.animateSave(startValue, endValue)
}
