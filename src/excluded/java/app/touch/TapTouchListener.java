/*
 * Recognizes a tap. Down records the position, a move of 10 pixels or more on either axis sets
 * moved, and cancel clears it. On release, a moved gesture is reset and left unconsumed, and a
 * release 10 or more pixels from the down point is ignored. Any other release calls a() on the
 * listener.
 */
package app.touch;

import android.view.MotionEvent;
import android.view.View;

import com.bytedance.sdk.component.adexpress.dynamic.interact.InteractViewContainer;

import interact.InteractListener;

public class TapTouchListener implements View.OnTouchListener {

    public float downX;

    public float downY;

    public boolean moved = false;

    public InteractListener listener;

    public TapTouchListener(InteractListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (action == 0) {
            this.downX = event.getX();
            this.downY = event.getY();
        } else if (action != 1) {
            if (action == 2) {
                float x = event.getX();
                float y = event.getY();
                if (Math.abs(x - this.downX) >= 10.0f || Math.abs(y - this.downY) >= 10.0f) {
                    this.moved = true;
                }
            } else if (action == 3) {
                this.moved = false;
            }
        } else {
            // Down does not reset moved, so clearing it here readies the listener for the next
            // gesture.
            if (this.moved) {
                this.moved = false;
                return false;
            }
            float x2 = event.getX();
            float y2 = event.getY();
            // This catches drift that arrived without a move event: down at 50,50 and up at 50,62
            // is 12 pixels, so no tap fires.
            if (Math.abs(x2 - this.downX) >= 10.0f || Math.abs(y2 - this.downY) >= 10.0f) {
                this.moved = false;
            } else {
                InteractListener listener = this.listener;
                if (listener != null) {
                    ((InteractViewContainer) listener).a();
                }
            }
        }
        return true;
    }
}
