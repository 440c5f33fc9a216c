/*
 * Turns battery-changed broadcasts into a percentage posted to the shared batteryLevel LiveData.
 * BatteryMonitor is a lazily created singleton holding one receiver. That receiver must be
 * registered for ACTION_BATTERY_CHANGED before any values arrive.
 */
package app.forcestop.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import androidx.lifecycle.MutableLiveData

class BatteryMonitor private constructor() {

    val batteryReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (Intent.ACTION_BATTERY_CHANGED == intent?.action) {
                val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
                val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
                // getIntExtra returns -1 when an extra is absent. In that case levelPercent is
                // -1.0, which still goes through the multiply by 100.
                val levelPercent = if (level != -1 && scale != -1) {
                    CommonUtils.safeDivide(level.toDouble(), scale.toDouble(), 2)
                } else {
                    -1.0
                }
                // postValue hands the value to the main thread, so observers never run on the
                // broadcast thread.
                batteryLevel.postValue(CommonUtils.multiply(levelPercent, 100.0).toInt())
            }
        }
    }

    companion object {
        /**
         * Lives in the companion, so there is one stream for the whole process.
         */
        val batteryLevel: MutableLiveData<Int> = MutableLiveData<Int>()

        private val instanceHolder = lazy { BatteryMonitor() }
        val instance: BatteryMonitor
            get() = instanceHolder.value
    }
}
