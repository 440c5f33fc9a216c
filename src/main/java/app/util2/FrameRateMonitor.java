/*
 * Works out frames per second from the time between the frame handed in and the last frame time
 * stored in DeviceInfo, then writes the result to DeviceInfo.fps.
 */
package app.util2;

import android.view.Choreographer;

public class FrameRateMonitor implements Choreographer.FrameCallback {

        @Override
        public void doFrame(long frameTimeNanos) {
            long lastTime = DeviceInfo.lastFrameTimeNanos;
            // If the frame time did not move forward, the method assumes 60 fps instead of
            // dividing by zero or by a negative gap.
            if (frameTimeNanos <= lastTime) {//两帧时间未前进时按 60 帧计
                DeviceInfo.fps = 60;
                return;
            }
            // The int literal is widened to long. For example, a 16,666,666 ns gap gives 60, a 20
            // ms gap gives 50, and a 10 ms gap gives 100, which is capped to 60.
            long fps = 1000000000 / (frameTimeNanos - lastTime);//由两帧间隔算出帧率，超过 70 时按 60 计
            if (fps > 70){
                DeviceInfo.fps = 60;
            }else{
                DeviceInfo.fps = (int) fps;
            }
        }
    }
