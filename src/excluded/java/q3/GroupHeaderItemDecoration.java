/*
 * Draws a faint line along the top edge of each visible RecyclerView child whose holder is a
 * RunningAppsAdapter.AppItemViewHolder. The line is inset by 10dp at both ends. Other holder types
 * get no line.
 */
package q3;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.forcestop.ui.widget.RunningAppsAdapter;

public final class GroupHeaderItemDecoration extends RecyclerView.l_2 {
    public final Paint dividerPaint;

    public GroupHeaderItemDecoration() {
        Paint paint = new Paint();
        // -1 is opaque white in ARGB. setAlpha(16) then lowers it to 16 of 255, about 6% opacity.
        paint.setColor(-1);
        paint.setAlpha(16);
        this.dividerPaint = paint;
    }

    @Override
    public void e(Canvas canvas, RecyclerView recyclerView, RecyclerView.w_2 state) {
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so 10dp becomes 10 times the screen density in
        // pixels, for example 30px at density 3.0.
        float applyDimension = TypedValue.applyDimension(1, 10.0f, recyclerView.getResources().getDisplayMetrics());
        int i = 0;
        while (i < recyclerView.getChildCount()) {
            int next = i + 1;
            View childAt = recyclerView.getChildAt(i);
            if (childAt != null) {
                // The holder's position, or -1 when the child has no holder, is used to look up
                // the holder that decides whether this child gets a line.
                RecyclerView.z_2 holder = RecyclerView.K(childAt);
                // a divider line is drawn along the top of every app item
                if (recyclerView.G(holder != null ? holder.e() : -1) instanceof RunningAppsAdapter.AppItemViewHolder) {
                    // The line spans from left plus inset to right minus inset at the child's top.
                    // For example, left 0, width 1080 and inset 30 give x from 30 to 1050.
                    canvas.drawLine(childAt.getLeft() + applyDimension, childAt.getTop(), (childAt.getWidth() + childAt.getLeft()) - applyDimension, childAt.getTop(), this.dividerPaint);
                }
                i = next;
            } else {
                // A null child at an index below getChildCount stops drawing with
                // IndexOutOfBoundsException.
                throw new IndexOutOfBoundsException();
            }
        }
    }
}
