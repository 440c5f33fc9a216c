/*
 * Records the time of the current frame in DeviceInfo and posts the wrapped callback for the next
 * frame. This lets that callback measure the gap between two frames in a row.
 */
package app.util2;

import android.view.Choreographer;

 public class FrameTimeRecorder implements Choreographer.FrameCallback {
        public final Choreographer.FrameCallback callback;

        public FrameTimeRecorder(Choreographer.FrameCallback callback) {
            this.callback = callback;
        }

        @Override
        public void doFrame(long frameTimeNanos) {
            //记录本帧时间，下一帧交给 callback 计算帧率
            DeviceInfo.lastFrameTimeNanos = frameTimeNanos;
            // The callback runs on the following frame, so it sees this frame's time in
            // lastFrameTimeNanos.
            Choreographer.getInstance().postFrameCallback(callback);
        }
    }
