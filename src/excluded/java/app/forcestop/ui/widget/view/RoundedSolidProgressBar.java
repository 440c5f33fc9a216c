/*
 * A progress bar that draws itself as two rounded rectangles: a faint full-width track and an
 * opaque fill whose width is progress / max of the view width. The paint is reused on every draw.
 */
package app.forcestop.ui.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import collections.Intrinsics;

public final class RoundedSolidProgressBar extends ProgressBar {
    public final Paint paint = new Paint();

    public RoundedSolidProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, 16842872, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        float height = (float) getHeight();
        float width = (float) getWidth();
        int max = getMax();
        int progress = getProgress();
        float progressValue = (float) progress;
        // Float division of progress by max. For example, 30 of 100 on a 200px bar gives a 60px
        // fill, and a max of 0 yields infinity or NaN.
        float ratio = progressValue / max;
        float progressWidth = ratio * width;
        this.paint.setColor(-1);
        // The track uses alpha 48. The fill below reuses the same color at alpha 255.
        this.paint.setAlpha(48);
        // The corner radius is the shorter side, so a wide bar gets fully rounded ends.
        float min = Math.min(width, height);
        canvas.drawRoundRect(0.0f, 0.0f, width, height, min, min, this.paint);
        this.paint.setAlpha(255);
        canvas.drawRoundRect(0.0f, 0.0f, progressWidth, height, min, min, this.paint);
    }
}
