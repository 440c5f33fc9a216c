/*
 * Draws a horizontal progress bar by hand: a translucent rounded track across the whole view, then
 * an opaque rounded fill whose width follows progress divided by max. Colours, track alpha and
 * corner radius are read once from XML attributes in init. One Paint object is reused for both
 * shapes on every draw, and onDraw does not call the superclass drawing.
 */
package app.forcestop.ui.widget.view.progress

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.ProgressBar
import androidx.annotation.ColorInt
import androidx.annotation.IntRange
import com.cookiedevs.killapps.R

class RoundedSolidProgressBar(context: Context, attrs: AttributeSet?) :
    ProgressBar(context, attrs, 0, 0) {

    @ColorInt
    var fillColor: Int = Color.WHITE

    @ColorInt
    private var accentColor: Int = Color.WHITE

    @IntRange(from = 0, to = 255)
    private var trackAlpha = 48

    private var cornerRadius = 0F

    private val paint = Paint()

    init {
        // The indices 0 to 3 follow the attribute order in R.styleable.RoundedSolidProgressBar.
        val tarray =
            context.obtainStyledAttributes(attrs, R.styleable.RoundedSolidProgressBar)

        // Attribute 0 is the track colour and 2 is the fill colour; when an attribute is missing,
        // the defaults are white, alpha 48 and a radius of 3 pixels.
        fillColor = tarray.getColor(0, Color.WHITE)
        accentColor = tarray.getColor(2, Color.WHITE)
        trackAlpha = tarray.getInt(1, 48)
        cornerRadius = tarray.getDimension(3, 3F)

        tarray.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        val height = this.height.toFloat()
        val width = this.width.toFloat()
        val maxProgress = max.toFloat()
        // For example, progress 30 of max 100 on a 200-pixel-wide view gives pos 60.
        val pos = (progress.toFloat() / maxProgress) * width

        //绘制背景
        paint.color = fillColor
        // Alpha is set after the colour because setting the colour also replaces the alpha; 48 out
        // of 255 makes the track about 19% opaque.
        paint.alpha = trackAlpha
        canvas.drawRoundRect(0F, 0F, width, height, cornerRadius, cornerRadius, paint)

        //绘制进度条
        if (accentColor != paint.color) {
            paint.color = accentColor
        }
        // Set back to fully opaque, because the track's alpha would otherwise still be on the
        // shared paint.
        paint.alpha = 255
        canvas.drawRoundRect(0F, 0F, pos, height, cornerRadius, cornerRadius, paint)
    }
}
