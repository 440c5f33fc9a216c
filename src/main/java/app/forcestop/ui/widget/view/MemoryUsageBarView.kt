/*
 * Shows device memory as a used/total label in gibibytes, refreshed every five seconds while the
 * view is attached to a window. The constructor inflates the layout and gathers its four child
 * views into a FourViewBinding. Attaching draws the label from the current used and total, then
 * starts a background loop that reads ActivityManager.MemoryInfo. The loop hands that info, with
 * this view, to LiveMemoryUsageUpdater on the main thread. Detaching cancels the loop, and a later
 * attach starts a new one.
 */
package app.forcestop.ui.widget.view

import android.app.ActivityManager
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.getSystemService
import androidx.viewbinding.ViewBindings
import app.forcestop.ui.widget.view.progress.CLinearProgressIndicator
import com.cookiedevs.killapps.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import widget.LiveMemoryUsageUpdater
import com.cookiedevs.killapps.databinding.FourViewBinding
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.math.pow

class MemoryUsageBarView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0, 0),
    CoroutineScope {

    /**
     * Byte counts that both start at 0, so a label drawn before anything assigns them reads zero
     * of zero.
     */
    var used: Long = INITIAL_VALUE.toLong()
    var total: Long = INITIAL_VALUE.toLong()
    lateinit var binding: FourViewBinding

    /**
     * Holds the running poll loop so onDetachedFromWindow can cancel it; each attach replaces it
     * with a new job.
     */
    private var updateJob: Job? = null

    /**
     * Coroutines launched from this view default to the main thread, and the SupervisorJob keeps
     * one failed child from cancelling the whole scope.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main + SupervisorJob()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Drawn before the first poll so the label is filled in at once rather than only after the
        // first memory read.
        updateLabel()

        updateJob = launch(Dispatchers.Default) {
            while (this@MemoryUsageBarView.isActive) {
                val memoryInfo = ActivityManager.MemoryInfo()
                // The !! throws if the system service lookup returns null.
                val activityManager = context.getSystemService<ActivityManager>()!!

                activityManager.getMemoryInfo(memoryInfo)

                // used, total, the label and the bar are only written on the main thread.
                withContext(Dispatchers.Main, LiveMemoryUsageUpdater(this@MemoryUsageBarView, memoryInfo))

                // The loop stops when cancellation reaches this delay or the withContext call, so
                // one cycle lasts 5000 ms plus the time to read and apply the data.
                delay(5000)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Only the poll job is cancelled, not the view's SupervisorJob, so the scope can still
        // launch a new loop on the next attach.
        updateJob?.cancel(CancellationException("detached"))
    }

    fun updateLabel() {
        // Converts bytes to gibibytes: 3,500,000,000 / 2^30 is about 3.26, which FLOOR with one
        // decimal prints as 3.2, while 8,589,934,592 prints as 8.
        val usedGbs = used.toDouble() / 2.0.pow(30)
        val totalGbs = total.toDouble() / 2.0.pow(30)

        // Uses the default-locale formatter, so the decimal separator follows the device locale.
        val formatter = NumberFormat.getNumberInstance().apply {
            roundingMode = RoundingMode.FLOOR
            maximumFractionDigits = 1
        }

        // The label goes into the view held as fourth in the binding, which must be a text view
        // for the cast below to succeed.
        val text =
            resources.getString(
                R.string.memory_usage_used_total_gb,
                formatter.format(usedGbs),
                formatter.format(totalGbs)
            )

        (binding.fourth as AppCompatTextView).text = SpannableString(text).apply {
            val textAppearance =
                TextAppearanceSpan(context, R.style.TextAppearance_ForceStopApp_Bold)

            // Shrinks the last three characters to 80% of the bold style's size, so a 20 px size
            // becomes 16. The formatted string must be at least three characters long, or the span
            // start goes negative.
            setSpan(
                TextAppearanceSpan(
                    textAppearance.family,
                    textAppearance.textStyle,
                    (textAppearance.textSize * 0.8).toInt(),
                    textAppearance.textColor, textAppearance.linkTextColor
                ),
                text.length - 3,
                text.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        // The spoken description carries the same formatted numbers but no size span.
        contentDescription = resources.getString(
            R.string.accessibility_memory_usage,
            formatter.format(usedGbs),
            formatter.format(totalGbs)
        )
    }

    init {
        // Inflates memory_status_bar with this view as parent, so the lookups below search this
        // view's own children.
        inflate(context, R.layout.memory_status_bar, this)

        // Returns Nothing, so each elvis below either yields a non-null view or throws with the
        // resource name of the absent ID.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        val forceKillIcon = ViewBindings.findChildViewById<AppCompatImageView>(this, R.id.iv_force_kill_icon)
            ?: missingView(R.id.iv_force_kill_icon)
        val memoryLabel = ViewBindings.findChildViewById<AppCompatTextView>(this, R.id.memory_label)
            ?: missingView(R.id.memory_label)
        val memoryProgress = ViewBindings.findChildViewById<CLinearProgressIndicator>(this, R.id.memory_progress)
            ?: missingView(R.id.memory_progress)
        val memoryUsage = ViewBindings.findChildViewById<AppCompatTextView>(this, R.id.memory_usage)
            ?: missingView(R.id.memory_usage)

        // Assigned as the last step of construction; updateLabel depends on it and only runs once
        // the view is built.
        binding = FourViewBinding(this, forceKillIcon, memoryLabel, memoryProgress, memoryUsage)
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
