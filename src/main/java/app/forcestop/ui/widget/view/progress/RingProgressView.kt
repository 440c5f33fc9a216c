package app.forcestop.ui.widget.view.progress

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View

/**
 * A ring that fills clockwise from the top to the given percent, in one colour or a gradient.
 */
class RingProgressView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.parseColor("#33FFFFFF")
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        color = Color.parseColor("#07DAB0")
    }
    private val bounds = RectF()
    private var startColor = Color.parseColor("#11D5EF")
    private var endColor = Color.parseColor("#07DAB0")
    private var gradient = false

    var progress = 0
        private set

    /** With gradient, the ring runs from startColor to endColor; otherwise it is endColor. */
    fun setGradientColors(gradient: Boolean, startColor: Int, endColor: Int) {
        this.gradient = gradient
        this.startColor = startColor
        this.endColor = endColor
        invalidate()
    }

    /** progress is clamped to 0..100; redraw asks for a new frame at once. */
    fun updateProgress(progress: Int, redraw: Boolean) {
        this.progress = progress.coerceIn(0, 100)
        if (redraw) invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val stroke = minOf(width, height) / 10f
        trackPaint.strokeWidth = stroke
        progressPaint.strokeWidth = stroke
        bounds.set(stroke, stroke, width - stroke, height - stroke)
        progressPaint.shader = if (gradient) SweepGradient(bounds.centerX(), bounds.centerY(), startColor, endColor) else null
        progressPaint.color = endColor
        canvas.drawArc(bounds, 0f, 360f, false, trackPaint)
        canvas.drawArc(bounds, -90f, 360f * progress / 100f, false, progressPaint)
    }
}
