/*
 * Animates the junk-size label from the activity's last shown byte count up to a target size. It
 * waits one second, formats the target as a value and unit, then starts a main-thread
 * CountDownTimer. Each tick advances activity.lastUpdateTime and redraws both labels, and onFinish
 * writes the final formatted text. Because lastUpdateTime lives on the activity, the next run
 * starts from wherever this one stopped.
 */
package app.forcestop.listener

import android.os.CountDownTimer
import android.util.Log
import app.forcestop.ui.activity.JunkCleanActivity
import app.media.search.FormatUtil
import java.text.DecimalFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FileScanSizeRoutine(
    private val fileSize: Long,
    private val activity: JunkCleanActivity
) {
    /**
     * Declared as an extension on CoroutineScope, so it must be called with a scope receiver; the
     * inner launch uses that scope.
     */
    suspend operator fun CoroutineScope.invoke() {
        delay(1000L)
        val dec = DecimalFormat("###.##")
        // The sizes must be strictly above 1024 to move up a unit, so exactly 1024 bytes shows
        // "1024 B". The first division is integer, which drops leftover bytes. For example,
        // 3,500,000 bytes becomes 3417, then 3.337, which is formatted as "3.34" with unit "MB".
        val (text, unit) = if (fileSize > 1024) {
            var size = (fileSize / 1024).toFloat()
            val sizeUnit = if (size > 1024) {
                size /= 1024
                if (size > 1024) {
                    size /= 1024
                    "GB"
                } else {
                    "MB"
                }
            } else {
                "KB"
            }
            FormatUtil.FileSize(dec.format(size.toDouble()), sizeUnit)
        } else {
            FormatUtil.FileSize(fileSize.toString(), "B")
        }
        val targetTime: Long = fileSize
        val duration = 800L
        val divByTime = 4
        // Splits the remaining distance into four steps. For example, from 0 to 4000 bytes each
        // step is 1000.
        val interval = (targetTime - activity.lastUpdateTime) / divByTime

        launch(Dispatchers.Main) {
            // Ticks every 200 ms over 800 ms; onFinish sets the exact final text regardless of how
            // many ticks fired.
            val timer = object : CountDownTimer(
                duration,
                (duration / divByTime)
            ) {

                override fun onFinish() {
                    activity.binding.tvJunkSize.apply {
                        this.text = text
                        activity.setGradientText(this)
                        Log.d("alexK", this.text.toString())
                    }
                    activity.binding.tvJunkSizeUnit.apply {
                        this.text = unit
                        activity.setGradientText(this)
                        Log.d("alexK", this.text.toString())
                    }
                }

                override fun onTick(millisUntilFinished: Long) {
                    // Capped at targetTime so an extra tick can't overshoot the final value.
                    activity.lastUpdateTime =
                        (activity.lastUpdateTime + interval).coerceAtMost(targetTime)
                    val current = activity.lastUpdateTime
                    val tickFormat = DecimalFormat("###.##")
                    val (tickText, tickUnit) = if (current > 1024) {
                        var size = (current / 1024).toFloat()
                        val sizeUnit = if (size > 1024) {
                            size /= 1024
                            if (size > 1024) {
                                size /= 1024
                                "GB"
                            } else {
                                "MB"
                            }
                        } else {
                            "KB"
                        }
                        FormatUtil.FileSize(tickFormat.format(size.toDouble()), sizeUnit)
                    } else {
                        FormatUtil.FileSize(current.toString(), "B")
                    }

                    // step the displayed size towards the final value
                    activity.binding.tvJunkSize.apply {
                        this.text = tickText
                        activity.setGradientText(this)
                    }
                    activity.binding.tvJunkSizeUnit.apply {
                        this.text = tickUnit
                        activity.setGradientText(this)
                    }
                }
            }
            timer.start()
        }
    }
}
