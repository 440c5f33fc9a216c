/*
 * Converts each battery-changed broadcast into a whole-degree temperature string and shows it in
 * the scan activity's temperature item; other actions are ignored.
 */
package app.forcestop.ui.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.cookiedevs.killapps.R
import java.math.BigDecimal

class BatteryTemperatureReceiver(private val activity: ScanMainActivity) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            Intent.ACTION_BATTERY_CHANGED -> {
                val temperature = intent!!.getIntExtra("temperature", 0)

                // The extra is in tenths of a degree, so 357 becomes 35.7 and rounds half up to
                // "36"; a missing extra gives "0".
                val cpuTemperature = BigDecimal(temperature.toDouble() / 10)
                    .setScale(0, BigDecimal.ROUND_HALF_UP)
                    .toString()
                val cpuTempNotificationString = activity.resources.getString(
                    R.string.notification_cpu_temperature,
                    cpuTemperature
                )
                activity.binding.temperatureItem.value = cpuTempNotificationString

            }
        }
    }

}
