/*
 * Turns one-finger drags into yaw and pitch angles for a scene renderer. onTouch hands every event
 * to the GestureDetector, which calls onDown to record the press point and onScroll on each move
 * to add the movement, rotated by the current heading, to the angles and write them into the
 * renderer. A tap is forwarded as a click on the renderer's view. The sink must be a
 * SceneView.Renderer, since both callbacks cast it.
 */
package gesture;

import android.content.Context;
import android.graphics.PointF;
import android.opengl.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class RotationTouchListener
        extends GestureDetector.SimpleOnGestureListener
        implements View.OnTouchListener, HeadingSensor.HeadingListener {

    public interface RotationSink {
    }

    public final RotationSink sink;
    public final float sensitivity;

    public final GestureDetector detector;
    public final PointF downPoint;
    public final PointF angles;

    public volatile float heading;

    public RotationTouchListener(Context context, RotationSink sink, float sensitivity) {
        this.downPoint = new PointF();
        this.angles = new PointF();
        this.sink = sink;
        this.sensitivity = sensitivity;
        detector = new GestureDetector(context, this);
        // The heading is pi until setHeading first runs.
        heading = (float) Math.PI;
    }

    @Override
    public void setHeading(float[] matrix, float heading) {
        this.heading = -heading;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        downPoint.set(e.getX(), e.getY());
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        float t = heading;
        float dx = (e2.getX() - downPoint.x) / sensitivity;
        float dy = (e2.getY() - downPoint.y) / sensitivity;
        // Moving the reference point makes each dx and dy the step since the last event, not since
        // the press.
        downPoint.set(e2.getX(), e2.getY());
        float cos = (float) Math.cos(t);
        float sin = (float) Math.sin(t);
        // With heading 0 a rightward drag lowers angles.x and a downward drag raises the pitch; at
        // pi, the starting heading, both signs flip.
        angles.x -= (cos * dx) - (sin * dy);
        float y = angles.y + (sin * dx) + (cos * dy);
        y = Math.max(-45, y);
        y = Math.min(45, y);
        angles.y = y;
        SceneView.Renderer renderer = (SceneView.Renderer) sink;
        // Holding the renderer's lock keeps pitch and both matrices consistent for any other code
        // that locks the renderer.
        synchronized (renderer) {
            renderer.pitch = angles.y;
            renderer.updatePitchMatrix();
            Matrix.setRotateM(renderer.yawMatrix, 0, -angles.x, 0.0F, 1.0F, 0.0F);
        }
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return ((SceneView.Renderer) sink).view.performClick();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return detector.onTouchEvent(event);
    }

}
