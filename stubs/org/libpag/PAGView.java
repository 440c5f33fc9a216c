// Stand-in for libpag's PAGView (org.libpag), whose native renderer cannot load on a JVM: a plain
// view that shows a placeholder where the animation would play, and reports start and end (after
// the file's duration times the repeat count; never for an endless repeat count of 0) to its
// listeners, as the real view does.
package org.libpag;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PAGView extends View {

    public interface PAGViewListener {
        void onAnimationStart(PAGView view);

        void onAnimationEnd(PAGView view);

        void onAnimationCancel(PAGView view);

        void onAnimationRepeat(PAGView view);

        void onAnimationUpdate(PAGView view);
    }

    private final List<PAGViewListener> listeners = new ArrayList<>();
    private PAGFile composition;
    private int repeatCount = 1;
    private boolean playing;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable endRunnable = () -> {
        playing = false;
        for (PAGViewListener l : new ArrayList<>(listeners)) l.onAnimationEnd(this);
    };

    public PAGView(Context context) {
        this(context, null);
    }

    public PAGView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // the placeholder
        setBackgroundColor(Color.parseColor("#3355A6FF"));
    }

    public void setComposition(PAGFile file) {
        composition = file;
    }

    public PAGFile getComposition() {
        return composition;
    }

    public void setRepeatCount(int count) {
        repeatCount = count;
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    public void addListener(PAGViewListener listener) {
        listeners.add(listener);
    }

    public void removeListener(PAGViewListener listener) {
        listeners.remove(listener);
    }

    public boolean isPlaying() {
        return playing;
    }

    public void play() {
        if (playing) return;
        playing = true;
        for (PAGViewListener l : new ArrayList<>(listeners)) l.onAnimationStart(this);
        if (repeatCount > 0) {
            long micros = composition != null ? composition.duration() : 0L;
            handler.postDelayed(endRunnable, micros / 1000L * repeatCount);
        }
    }

    public void stop() {
        if (!playing) return;
        playing = false;
        handler.removeCallbacks(endRunnable);
        for (PAGViewListener l : new ArrayList<>(listeners)) l.onAnimationCancel(this);
    }
}
