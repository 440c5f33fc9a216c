/*
 * Fills a progress bar from 0 to 100 over four seconds with a countdown timer. When the timer
 * ends, it inflates the charge-improver dialog into viewStub2 and wires its two buttons to action
 * codes 0 and 1.
 */
package app.forcestop.listener

import android.os.CountDownTimer
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import app.forcestop.ui.activity.AppPowerAppStateChangeActivity
import com.cookiedevs.killapps.R
import com.google.android.material.progressindicator.LinearProgressIndicator

class PowerConnectedChargeCoroutine(
    private val activity: AppPowerAppStateChangeActivity,
    progress: LinearProgressIndicator,
    tvNumber: TextView
) {

    private var curProgress = 0
    private var progress: LinearProgressIndicator? = null
    private var tvNumber: TextView? = null

    init {
        this.progress = progress
        this.tvNumber = tvNumber
    }

    public fun start() {
        val timer = ChargeCountdownTimer()
        timer.start()
    }

    /**
     * The timer lasts 4000 ms and ticks every 50 ms.
     */
    inner class ChargeCountdownTimer : CountDownTimer(4000L, 50L) {
        override fun onTick(millisUntilFinished: Long) {
            // Example: with 3000 ms left, 100 × 1000 / 4000 gives 25.
            curProgress =
                (100f * (4000L - millisUntilFinished) / 4000L).toInt()
            activity.updateProgress(progress!!, curProgress, tvNumber!!)
        }

        override fun onFinish() {
            // The last tick can land before 100, so onFinish sets the bar to full if it is not at
            // max yet.
            if (progress!!.progress != progress!!.max) {
                curProgress = 100
                activity.updateProgress(progress!!, curProgress, tvNumber!!)
            }
            activity.binding?.let {
                val root = it.viewStub2 as FrameLayout
                val timeView =
                    LayoutInflater.from(activity)
                        .inflate(R.layout.dialog_charge_improver_1, root)
                timeView.findViewById<TextView>(R.id.tv_charge_optimize)
                    .setOnClickListener(ActionClickListener(activity, 0))
                timeView.findViewById<TextView>(R.id.tv_charge_cancel)
                    .setOnClickListener(ActionClickListener(activity, 1))
            }
        }

    }
}
