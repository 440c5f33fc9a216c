/*
 * Detects an upward swipe with a caller-chosen minimum length. Down records the start y, and each
 * move stores the latest y and arms the swipe beyond 10 pixels of travel in either direction. An
 * armed release that ends above the start by more than minDistance calls a() on the listener.
 */
package app.touch;

import android.view.MotionEvent;
import android.view.View;

import com.bytedance.sdk.component.adexpress.dynamic.interact.InteractViewContainer;

import display.DisplayUtils;
import interact.InteractListener;

public class SwipeVerticalTouchListener implements View.OnTouchListener {

    public float startY;

    public float currentY;

    public boolean swiping;

    public InteractListener listener;

    /**
     * This is compared with the travel after DisplayUtils.pxToDp, not with raw pixels.
     */
    public int minDistance;

    public SwipeVerticalTouchListener(InteractListener listener, int minDistance) {
        this.listener = listener;
        this.minDistance = minDistance;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (action != 0) {
            if (action == 1) {
                if (!this.swiping) {
                    return false;
                }
                int distance = DisplayUtils.pxToDp(androidx.core.content.b_2.a(), Math.abs(this.currentY - this.startY));
                // A negative difference means the finger ended higher on screen, since y grows
                // downward, so a downward swipe arms the gesture but never fires.
                if (this.currentY - this.startY < 0.0f && distance > this.minDistance) {
                    InteractListener listener = this.listener;
                    if (listener != null) {
                        ((InteractViewContainer) listener).a();
                    }
                }
            } else if (action == 2) {
                float y = event.getY();
                this.currentY = y;
                if (Math.abs(y - this.startY) > 10.0f) {
                    this.swiping = true;
                }
            }
        } else {
            this.startY = event.getY();
            this.swiping = false;
        }
        return true;
    }
}
