/*
 * Row for one junk category in a scan list, showing an icon, a name and a scan-state image that
 * spins during a scan and then becomes a finished mark. init reads the icon, name and show-icon
 * attributes and prepares an endless 600 ms rotation animator. startScan runs that animator;
 * finishScan shows the finished mark at once when state is 0, or otherwise sets pendingScan so
 * that the check made 1500 ms after startScan shows it. Attach and detach pause and resume the
 * animator through resumeOnAttach.
 */
package app.forcestop.ui.widget.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.cookiedevs.killapps.R
import com.cookiedevs.killapps.databinding.JunkGroupBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import widget.JunkGroupAnimatorListener

class JunkGroupView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    private val view: View by lazy {
        LayoutInflater.from(context).inflate(R.layout.junk_group, this, true)
    }
    private val binding by lazy { JunkGroupBinding.bind(view) }
    private var animator: ObjectAnimator? = null
    private var pendingScan = false
    private var resumeOnAttach = false
    /**
     * Only 0 makes finishScan finish at once; the default 2 defers it to the delayed check in
     * startScan.
     */
    var state = 2

    init {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.JunkGroupView)

        binding.ivIcon.setImageResource(attributes.getResourceId(0, 0))
        binding.tvName.text = attributes.getString(1)
        // The state image is shown unless the attribute is set to false.
        val isShowIcon = attributes.getBoolean(2, true)
        binding.ivScanState.visibility = if (isShowIcon) VISIBLE else GONE
        animator = ObjectAnimator.ofFloat(binding.ivScanState, "rotation", 0f, 360f)
        animator?.duration = 600
        animator?.repeatCount = ValueAnimator.INFINITE
        animator?.addListener(JunkGroupAnimatorListener(this))
        attributes.recycle()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (resumeOnAttach) {
            resumeOnAttach = false
            animator?.resume()
        }
    }

    override fun onDetachedFromWindow() {
        // Only an animator that is running and not paused gets paused and flagged, so a spin
        // already stopped by showScanFinished is not restarted on reattach.
        if (animator?.isRunning == true && animator?.isPaused == false) {
            resumeOnAttach = true
            animator?.pause()
        }
        super.onDetachedFromWindow()
    }

    fun showScanFinished() {
        resumeOnAttach = false
        animator?.pause()
        binding.ivScanState.visibility = VISIBLE
        // Rotation is reset to 0 because pausing leaves the image at whatever angle it had
        // reached.
        binding.ivScanState.rotation = 0f
        binding.ivScanState.setImageResource(R.drawable.icon_junk_scan_finish)
    }

    fun startScan() {
        animator?.start()
        binding.ivScanState.visibility = visibility
        GlobalScope.launch {
            delay(1500)
            // The check switches to the main thread because showScanFinished changes views; if
            // pendingScan is still false at that moment, nothing happens.
            launch(Dispatchers.Main) { if (pendingScan) showScanFinished() }
        }
    }

    fun finishScan() {
        if (state == 0) showScanFinished()
        else pendingScan = true
    }

}
