/*
 * Detects a rightward swipe. Down records the start x, and each move stores the latest x and arms
 * the swipe once it strays more than 10 pixels. An armed release that ends right of the start by
 * more than 5, measured after DisplayUtils.pxToDp, calls a() on the listener.
 */
package app.touch;

import android.view.MotionEvent;
import android.view.View;

import com.bytedance.sdk.component.adexpress.dynamic.interact.InteractViewContainer;

import display.DisplayUtils;
import interact.InteractListener;

public class SwipeRightTouchListener implements View.OnTouchListener {

    public float startX;

    public float currentX;

    public boolean swiping;

    public InteractListener listener;

    public SwipeRightTouchListener(InteractListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (action != 0) {
            if (action == 1) {
                if (!this.swiping) {
                    // A release without an armed swipe returns false and leaves the event
                    // unconsumed; for example, moving from 100 to 108 px never arms it.
                    return false;
                }
                int distance = DisplayUtils.pxToDp(androidx.core.content.b_2.a(), Math.abs(this.currentX - this.startX));
                if (this.currentX > this.startX && distance > 5) {
                    InteractListener listener = this.listener;
                    if (listener != null) {
                        ((InteractViewContainer) listener).a();
                    }
                }
            } else if (action == 2) {
                float x = event.getX();
                this.currentX = x;
                if (Math.abs(x - this.startX) > 10.0f) {
                    this.swiping = true;
                }
            }
        } else {
            this.startX = event.getX();
            this.swiping = false;
        }
        return true;
    }
}
