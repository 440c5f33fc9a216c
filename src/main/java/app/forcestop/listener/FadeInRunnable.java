/*
 * When run, fades one view of a sequence on the scan screen from fully transparent to opaque over
 * duration milliseconds; index and count place the view in that sequence, and position is only
 * passed on to the end listener.
 */
package app.forcestop.listener;

import android.animation.ObjectAnimator;
import android.view.View;

import app.forcestop.ui.activity.ScanMainActivity;

public final class FadeInRunnable implements Runnable {
    public final View view;
    public final int index;
    public final int count;
    public final long duration;
    public final ScanMainActivity scanActivity;
    public final int position;

    public FadeInRunnable(View view, int index, int count, long duration, ScanMainActivity scanActivity, int position) {
        this.view = view;
        this.index = index;
        this.count = count;
        this.duration = duration;
        this.scanActivity = scanActivity;
        this.position = position;
    }

    @Override
    public final void run() {
        // The fade always starts at alpha 0, so a view that is already visible first jumps to
        // transparent.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0.0F, 1.0F);
        // only the last view in the sequence reports the end of the fade-in
        if (index == count - 1) {
            animator.addListener(new ScanAnimationEndListener(scanActivity, position));
        }
        animator.setDuration(duration);
        animator.start();
    }
}
