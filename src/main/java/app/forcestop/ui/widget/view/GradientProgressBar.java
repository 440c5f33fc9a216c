/*
 * A progress bar drawn as an opaque rounded track with a rounded gradient fill over the completed
 * fraction. The gradient's start and end colors are each interpolated in HSL between a FROM and a
 * TO bound according to progress / max. Each draw clears the paint's shader for the track, then
 * sets a new LinearGradient for the fill.
 */
package app.forcestop.ui.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.core.graphics.ColorUtils;

import kotlin.jvm.internal.Intrinsics;

public final class GradientProgressBar extends ProgressBar {
    // HSL bounds of the gradient's start and end colors, interpolated by progress.
    public static final float[] START_FROM_HSL;
    public static final float[] START_TO_HSL;
    public static final float[] END_FROM_HSL;
    public static final float[] END_TO_HSL;
    public final Paint paint = new Paint();

    static {
        // One scratch array is reused for each conversion, so each result is cloned before the
        // next conversion overwrites it. Each FROM/TO pair comes from the same color, so
        // interpolation gives that color at any progress.
        float[] hsl = new float[3];
        ColorUtils.colorToHSL(2797814, hsl);
        START_FROM_HSL = hsl.clone();
        ColorUtils.colorToHSL(2797814, hsl);
        START_TO_HSL = hsl.clone();
        ColorUtils.colorToHSL(2809535, hsl);
        END_FROM_HSL = hsl.clone();
        ColorUtils.colorToHSL(2809535, hsl);
        END_TO_HSL = hsl.clone();
    }

    public GradientProgressBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, android.R.attr.progressBarStyleHorizontal, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(context, "context");
    }

    private final int getEndColor() {
        // The progress fraction is computed in double, then narrowed. For example, 25 of 100 gives
        // 0.25, so each HSL component becomes from + (to - from) * 0.25.
        float progress = (float) ((1.0d * getProgress()) / getMax());
        float[] from = END_FROM_HSL;
        float[] to = END_TO_HSL;
        float[] hsl = {(to[0] - from[0]) * progress + from[0], (to[1] - from[1]) * progress + from[1], (to[2] - from[2]) * progress + from[2]};
        return ColorUtils.HSLToColor(hsl);
    }

    private final int getStartColor() {
        // Same interpolation as getEndColor, using the start bounds.
        float progress = (float) ((1.0d * getProgress()) / getMax());
        float[] from = START_FROM_HSL;
        float[] to = START_TO_HSL;
        float[] hsl = {(to[0] - from[0]) * progress + from[0], (to[1] - from[1]) * progress + from[1], (to[2] - from[2]) * progress + from[2]};
        return ColorUtils.HSLToColor(hsl);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        float height = (float) getHeight();
        float width = (float) getWidth();
        int max = getMax();
        int progress = getProgress();
        float progressValue = (float) progress;
        float ratio = progressValue / max;
        float progressWidth = ratio * width;
        // The shader is cleared first because the reused paint still holds the gradient from the
        // previous draw.
        this.paint.setShader(null);
        this.paint.setColor(723995);
        // The color value has no alpha byte, so setAlpha(255) is needed to make the track opaque.
        this.paint.setAlpha(255);
        float min = Math.min(width, height);
        canvas.drawRoundRect(0.0f, 0.0f, width, height, min, min, this.paint);
        // The gradient spans only the filled width, so both end colors show however small the
        // progress is. CLAMP repeats the edge colors beyond that span.
        this.paint.setShader(new LinearGradient(0.0f, 0.0f, progressWidth, 0.0f, getStartColor(), getEndColor(), Shader.TileMode.CLAMP));
        canvas.drawRoundRect(0.0f, 0.0f, progressWidth, height, min, min, this.paint);
    }
}
