/*
 * Drives a press-and-hold gesture on an interactive container. A down event records the time and
 * position, and for a container whose f is "2" and that holds a CircleLongPressView, it starts
 * that view's ring animation. Moving 10 dp or more on either axis marks the gesture as moved and
 * calls the container's b(). On release, an unmoved press held at least 1500 ms calls a() on the
 * listener, and a shorter one calls b().
 */
package app.touch;

import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.bytedance.sdk.component.adexpress.dynamic.interact.InteractViewContainer;
import com.bytedance.sdk.component.adexpress.widget.CircleLongPressView;
import com.bytedance.sdk.component.adexpress.widget.RingProgressView;

import display.DisplayUtils;
import interact.InteractListener;
import progress.RingProgressUpdateListener;

import java.util.Objects;

public class LongPressTouchListener implements View.OnTouchListener {

    public InteractViewContainer container;

    public long downTime;

    public float downX;

    public float downY;

    /**
     * Set once movement passes the threshold and cleared only by the next down event, so an up
     * after any such move returns false.
     */
    public boolean moved;

    public InteractListener listener;

    public LongPressTouchListener(InteractViewContainer interactViewContainer, InteractListener clickListenerContainer) {
        this.container = interactViewContainer;
        this.listener = clickListenerContainer;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (action == 0) {
            this.downTime = System.currentTimeMillis();
            this.moved = false;
            this.downX = event.getX();
            this.downY = event.getY();
            InteractViewContainer container = this.container;
            if (container.d != null && TextUtils.equals(container.f, "2")) {
                View interactView = container.d;
                if (interactView instanceof CircleLongPressView) {
                    RingProgressView ringProgressView = ((CircleLongPressView) interactView).e;
                    Objects.requireNonNull(ringProgressView);
                    // Each down replaces any earlier animator in the ring with a fresh 0 to 360
                    // one, whose duration comes from the ring's f field.
                    ringProgressView.e = ValueAnimator.ofFloat(0.0f, 360.0f);
                    ringProgressView.e.setDuration(ringProgressView.f);
                    ringProgressView.e.addUpdateListener(new RingProgressUpdateListener(ringProgressView));
                    ringProgressView.e.start();
                }
            }
        } else if (action == 1) {
            if (this.moved) {
                return false;
            }
            // Example: a release 1600 ms after down takes the listener path, while a release after
            // 900 ms calls b() instead.
            if (System.currentTimeMillis() - this.downTime >= 1500) {
                InteractListener listener = this.listener;
                if (listener != null) {
                    ((InteractViewContainer) listener).a();
                }
            } else {
                this.container.b();
            }
        } else if (action == 2) {
            float x = event.getX();
            float y = event.getY();
            // The 10 dp threshold is converted to pixels on every move event so that it matches
            // the event coordinates.
            if (Math.abs(x - this.downX) >= DisplayUtils.dpToPx(androidx.core.content.b_2.a(), 10.0f) || Math.abs(y - this.downY) >= DisplayUtils.dpToPx(androidx.core.content.b_2.a(), 10.0f)) {
                this.moved = true;
                this.container.b();
            }
        }
        return true;
    }
}
