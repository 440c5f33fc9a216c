/*
 * Repeats a cycle on the given handler's thread. Each run schedules itself again for 500 ms later
 * and then asks that thread's Choreographer to call the given frame callback on the next frame.
 */
package app.util2;

import android.os.Handler;
import android.view.Choreographer;

public class FrameCallbackScheduler implements Runnable {
        public final Handler handler;
        public final Choreographer.FrameCallback callback;

        public FrameCallbackScheduler(Handler handler, Choreographer.FrameCallback callback) {
            this.handler = handler;
            this.callback = callback;
        }

        @Override
        public void run() {
            // The method posts itself again before anything else, so the cycle keeps going every
            // 500 ms. Choreographer.getInstance needs the current thread to have a Looper.
            handler.postDelayed(this, 500);
            Choreographer.getInstance().postFrameCallback(callback);
        }
    }
