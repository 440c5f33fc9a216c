package app.forcestop.ui.widget.view.progress

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

/**
 * Rounded horizontal bar; the filled part (progress of max) is drawn as a gradient of the
 * indicator colours.
 */
class CLinearProgressIndicator(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    var max = 100
        set(value) {
            field = value
            invalidate()
        }

    var progress = 0
        set(value) {
            field = value
            invalidate()
        }

    private var indicatorColors = intArrayOf(Color.parseColor("#2AB7EE"), Color.parseColor("#FF2ADEBF"))
    private var reversed = false

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#2A2E5C") }
    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    /**
     * The gradient runs from the first colour at the start to the last at the end of the filled
     * part, or the other way round when reversed.
     */
    fun setIndicatorColors(reversed: Boolean, vararg colors: Int) {
        this.reversed = reversed
        indicatorColors = colors
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val radius = height / 2f
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(rect, radius, radius, trackPaint)
        if (max <= 0 || progress <= 0) return
        val end = width * (minOf(progress, max).toFloat() / max)
        val colors = if (reversed) indicatorColors.reversedArray() else indicatorColors
        indicatorPaint.shader = if (colors.size > 1) {
            LinearGradient(0f, 0f, end, 0f, colors, null, Shader.TileMode.CLAMP)
        } else {
            null
        }
        if (colors.size == 1) indicatorPaint.color = colors[0]
        rect.set(0f, 0f, end, height.toFloat())
        canvas.drawRoundRect(rect, radius, radius, indicatorPaint)
    }
}
