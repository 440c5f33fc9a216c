/*
 * Decides whether to suggest CPU cooling. It posts (true, temperature) only when the last CPU
 * cooler finish time is more than three hours ago and the temperature is above 35; otherwise it
 * posts (false, temperature).
 */
package app.forcestop.permission

import app.forcestop.MainApp
import app.forcestop.page.PageType
import app.forcestop.helper.PrefKeyBuilder
import app.forcestop.prefs.AppPrefs
import app.forcestop.util.CommonUtils

class CpuTemperatureGuideCoroutine(private val viewModel: HomeViewModel) {
    fun update() {
        val temperature = CommonUtils.cpuTemperature
        val temperatureLastScanTime =
            AppPrefs.get(MainApp.instance!!).getLong( false,
                PrefKeyBuilder.buildKey("key_function_finish_time",
                    PageType.CPU_COOLER
                ),0L
            )
        // 3 * 60 * 60 * 1000 is 10,800,000 ms, or three hours. With no saved time the stored value
        // defaults to 0, so this is true.
        val cpuTemperatureTime =  System.currentTimeMillis() - temperatureLastScanTime > 3 * 60 * 60 * 1000
        if (cpuTemperatureTime && temperature > 35)
            viewModel.cpuTemperatureGuide.value = Pair(true,temperature)
        else viewModel.cpuTemperatureGuide.value = Pair(false,temperature)
    }

}
