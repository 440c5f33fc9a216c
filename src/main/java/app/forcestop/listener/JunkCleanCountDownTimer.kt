/*
 * On each tick, removes the head of the cleaning list and the first adapter row, adds the head's
 * size to the shared cleaned total, and shows the remaining size with a unit. Once the adapter is
 * empty, it cancels itself and calls the activity's cleaningJunk. cleaningList and adapter.items
 * must advance in step, head first. cleanedSize is a Ref owned by the caller, so the running total
 * is visible outside. Each tick's work runs in a main-dispatcher coroutine on the activity's
 * lifecycle scope, so it is cancelled with that lifecycle.
 */
package app.forcestop.listener

import android.os.CountDownTimer
import androidx.lifecycle.lifecycleScope
import app.forcestop.bean.JunkCleaningBean
import app.forcestop.ui.JunkAdapter
import app.forcestop.ui.activity.JunkCleanActivity
import app.media.search.FormatUtil
import com.cookiedevs.killapps.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.text.DecimalFormat
import kotlin.jvm.internal.Ref

class JunkCleanCountDownTimer(private val adapter: JunkAdapter,
                              private val activity: JunkCleanActivity,
                              private val cleanedSize: Ref.LongRef,
                              private val cleaningList: ArrayList<JunkCleaningBean>,
                              private val totalSize: Long,
                              millisInFuture: Long, countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {
    override fun onTick(millisUntilFinished: Long) {
        // A tick is ignored only when exactly one row is left and the remaining time equals this
        // exact value; every other tick removes a row.
        if (adapter.itemCount == 1 && millisUntilFinished == 0x7fffffffL) return
        activity.lifecycleScope.launch(Dispatchers.Main) {
            //更新数据
            cleanedSize.element += cleaningList[0].size

            //更新界面
            activity.binding.tvClearResultHint.text = activity.getString(R.string.junk_cleaning_hint, cleaningList[0].labelName)

            // The guard keeps removeAt(0) off an empty adapter. notifyItemRemoved animates the row
            // out, and notifyItemChanged(0) rebinds the row that is now first.
            if (adapter.items.isNotEmpty() && adapter.items.size - 1 >= 0) {
                adapter.items.removeAt(0)
                adapter.notifyItemRemoved(0)
                adapter.notifyItemChanged(0)
            }

            cleaningList.removeAt(0)

            //更新总量
            val cleaned = totalSize - cleanedSize.element
            val amountFormat = DecimalFormat("###.##")
            val formattedSize = if (cleaned > 1024) {
                // 先按整数除到 KB，再按浮点继续换算
                var sized = (cleaned / 1024).toFloat()
                val unit = if (sized > 1024) {
                    sized /= 1024f
                    if (sized > 1024) {
                        sized /= 1024f
                        "GB"
                    } else "MB"
                } else "KB"

                FormatUtil.FileSize(
                    amountFormat.format(sized.toDouble()), unit)

            } else {
                FormatUtil.FileSize("$cleaned", "B")
            }

            activity.binding.tvJunkSize.text = formattedSize.value
            activity.setGradientText(activity.binding.tvJunkSize)
            activity.binding.tvJunkSizeUnit.text = formattedSize.unit
            activity.setGradientText(activity.binding.tvJunkSizeUnit)
            // After the last row is removed, the timer is cancelled so no further ticks touch the
            // empty lists, and control passes to cleaningJunk.
            if (adapter.itemCount == 0) {
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    this@JunkCleanCountDownTimer.cancel()
                    activity.cleaningJunk()
                }
            }
        }
    }

    override fun onFinish() {
    }
}
