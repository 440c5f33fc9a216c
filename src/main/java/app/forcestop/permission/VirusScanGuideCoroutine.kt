/*
 * Sets virusScanGuide to true when the saved scan time is on a different calendar day from now.
 * Both times are formatted as yyyy-MM-dd with the default time zone.
 */
package app.forcestop.permission

import app.forcestop.MainApp
import app.forcestop.prefs.AppPrefs
import java.text.SimpleDateFormat
import java.util.Date

class VirusScanGuideCoroutine(private val viewModel: HomeViewModel) {
    fun update()  {
        val prefs = AppPrefs.get(MainApp.instance!!)
        // With no saved time the value is 0, which gives a 1970 date, so the dot is shown.
        val saveDate = Date(prefs.getLong(true, "key_scan_viral_time", 0L))
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val saveDateStr = sdf.format(saveDate)
        val nowDate = Date()
        val nowDateStr = sdf.format(nowDate)
        val showDot = saveDateStr != nowDateStr
        viewModel.virusScanGuide.value = showDot
    }
}
