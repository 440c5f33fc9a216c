/*
 * When run, fades a view from transparent to opaque over the given duration. Only the last item of
 * a sequence also gets an end listener carrying the activity and flag.
 */
package app.forcestop.coroutines;

import android.animation.ObjectAnimator;
import android.view.View;

import app.forcestop.ui.activity.ScanMainActivity;

public final class FadeInRunnable implements Runnable {
    public final ScanMainActivity activity;
    public final int count;
    public final long duration;
    public final int flag;
    public final int index;
    public final View view;

    public FadeInRunnable(View view, int i, int i2, long j, ScanMainActivity scanMainActivity, int i3) {
        this.view = view;
        this.index = i;
        this.count = i2;
        this.duration = j;
        this.activity = scanMainActivity;
        this.flag = i3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        View view = this.view;
        int i = this.index;
        int i2 = this.count;
        long j = this.duration;
        ScanMainActivity scanMainActivity = this.activity;
        int i3 = this.flag;
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f);
        // index is zero-based against count: with count 5, only index 4 gets the listener, so
        // among runnables built for 0 to 4 only the last notifies FadeInEndListener.
        if (i == i2 - 1) {
            ofFloat.addListener(new FadeInEndListener(scanMainActivity, i3));
        }
        ofFloat.setDuration(j);
        ofFloat.start();
    }
}
