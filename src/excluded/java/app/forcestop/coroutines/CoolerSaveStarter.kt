/*
 * Hands the cooling animation's start point to the cooler activity from a suspending call.
 */
package app.forcestop.coroutines

import app.forcestop.ui.activity.CpuCoolerActivity

class CoolerSaveStarter(
    private val activity: CpuCoolerActivity,
    private val locationX: Int,
    private val locationY: Int
) {
    suspend fun run() {
        activity.animateCooling(locationX, locationY)
    }
}
