/*
 * After a 2.5-second pause, runs a six-second CountDownTimer on the main dispatcher, kept in
 * activity.timer, that steps progress through the installed package list and shows each reached
 * package name, then calls onScanFinished(null).
 */
package app.forcestop.listener

import android.os.CountDownTimer
import app.forcestop.ui.activity.AntiViralActivity
import app.scan.AppScanInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun fakeScanCoroutine(scanScope: CoroutineScope, activity: AntiViralActivity) {
    delay(2500)
    val installedPackages = activity.packageManager.getInstalledPackages(0)
    val total = if (installedPackages.isEmpty()) 1 else installedPackages.size
    // Splits 6000 ms evenly over the packages; 120 packages gives 50 ms ticks. An empty list
    // counts as 1, so this cannot divide by zero.
    val interval = 6000 / total.toLong()
    scanScope.launch(Dispatchers.Main) {
        activity.timer = object : CountDownTimer(6000, interval) {
            override fun onFinish() {
                activity.onScanFinished(null)
            }

            override fun onTick(millisUntilFinished: Long) {
                val current = ((6000 - millisUntilFinished) / interval).toInt()
                val currentProgress = if (current > total) total else current
                activity.updateProgress(currentProgress, total)
                // When the index reaches total, getOrNull yields null and that tick leaves the
                // label unchanged.
                val scanInfo = installedPackages.getOrNull(currentProgress)?.let {
                    AppScanInfo(it.packageName, "").apply { scanType = 0 }
                }
                if (scanInfo != null) {
                    activity.binding.scanningAppText.text = scanInfo.appLabel
                }
            }
        }.start()
    }
}
