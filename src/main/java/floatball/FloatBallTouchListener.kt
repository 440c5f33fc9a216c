/*
 * Turns touches on the floating ball overlay into a tap, a drag or a drop. A tap opens
 * MainActivity, and a drag moves the ball's window and shows a cancel view near the bottom,
 * highlighted while the ball overlaps it. Dropping on the cancel view turns off the stored
 * preference and removes the ball; dropping elsewhere snaps it to the nearer side. All gesture
 * state lives on FloatBall fields shared across events (down and touch points, isDragging,
 * cancelViewCounter, inCancelZone, cancel center), so DOWN must come before the MOVE events it
 * governs.
 */
package floatball

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import app.forcestop.ui.activity.MainActivity
import com.cookiedevs.killapps.R
import kotlin.math.max
import kotlin.math.sqrt
import app.forcestop.prefs.AppPrefs
import app.forcestop.util.CommonUtils

internal class FloatBallTouchListener(private val ball: FloatBall) : View.OnTouchListener {

  override fun onTouch(v: View, event: MotionEvent): Boolean {
    when (event.action) {
      MotionEvent.ACTION_DOWN -> {

        // When user press the FloatBall
        if (CommonUtils.getOrientation(ball.context) == Configuration.ORIENTATION_LANDSCAPE) {
          // Status bar height is taken from rawX in landscape and rawY in portrait; MOVE uses the
          // same offsets, so down and touch points share one frame.
          ball.downX = event.rawX - ball.statusBarHeight()
          ball.downY = event.rawY
          ball.touchX = event.rawX - ball.statusBarHeight()
          ball.touchY = event.rawY
        } else {
          ball.downX = event.rawX
          ball.downY = event.rawY - ball.statusBarHeight()
          ball.touchX = event.rawX
          ball.touchY = event.rawY - ball.statusBarHeight()
        }

        // Cleared on every press; UP reads it to tell a tap from a drag.
        ball.isDragging = false
      }

      MotionEvent.ACTION_MOVE -> {

        // When user drag the FloatBall
        if (CommonUtils.getOrientation(ball.context) == Configuration.ORIENTATION_LANDSCAPE) {
          ball.touchX = event.rawX - ball.statusBarHeight()
          ball.touchY = event.rawY
        } else {
          ball.touchX = event.rawX
          ball.touchY = event.rawY - ball.statusBarHeight()
        }

        // Avoid mistaken touch
        if (Math.abs(ball.downX - ball.touchX) < 5 &&
          Math.abs(ball.downY - ball.touchY) < 5
        ) return true

        // If it is dragging
        ball.isDragging = true

        // Update FloatBall's position
        ball.layoutParams!!.x = ball.touchX.toInt() - ball.ballView!!.width / 2
        // Subtracts half the ball's size so the finger sits at its center, e.g. touchX 300 with a
        // 100 px wide ball gives x 250.
        ball.layoutParams!!.y = ball.touchY.toInt() - ball.ballView!!.height / 2
        ball.windowManager!!.updateViewLayout(ball.ballView, ball.layoutParams)

        // When start drag FloatBall
        if (ball.cancelViewCounter == 0) {

          // Show cancel views
          ball.cancelViewCounter++
          // Get window manager for the cancel view
          ball.overlayWindowManager = ball.context
            .applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
          // Create close float view
          ball.cancelView = LayoutInflater.from(ball.context)
                              .inflate(R.layout.float_cancel, null, false)
          // Params
          val layoutParams = WindowManager.LayoutParams()
          layoutParams.packageName = ball.context.packageName
          layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
          layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
          // FLAG_NOT_FOCUSABLE and FLAG_NOT_TOUCH_MODAL keep this window from taking key focus or
          // swallowing touches outside it.
          layoutParams.flags = WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS or
            WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH or
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
          // With bottom gravity, y is an offset up from the bottom edge, so the view sits 47 dp
          // above it.
          layoutParams.gravity = Gravity.BOTTOM
          // TYPE_APPLICATION_OVERLAY from API 26 on, TYPE_SYSTEM_ALERT on older releases.
          layoutParams.type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
          } else {
            WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
          }
          layoutParams.format = PixelFormat.RGBA_8888
          layoutParams.x = 0
          layoutParams.y = ball.dpToPx(ball.context, 47f)

          // The cancel view is its own window, added through the application context's window
          // manager.
          ball.overlayWindowManager!!.addView(ball.cancelView, layoutParams)

          val centerX: Int
          val centerY: Int

          // Caculate location of close view
          if (CommonUtils.getOrientation(ball.context) == Configuration.ORIENTATION_LANDSCAPE) {
            // With no navigation_bar_height resource, navHeight is 0; e.g. screenHeight 1080,
            // status bar 60 and nav bar 120 give centerX (1140 + 120) / 2 = 630.
            val startX = ball.screenHeight + ball.statusBarHeight()
            val navigationBarHeightId = ball.context.resources
              .getIdentifier("navigation_bar_height", "dimen", "android")
            val navHeight = if (navigationBarHeightId > 0)
              ball.context.resources.getDimensionPixelSize(navigationBarHeightId)
            else 0

            centerX = (startX + navHeight) / 2
            // dpToPx returns whole pixels, so the halving is integer division; if it gave 94 and
            // 119, centerY = 1080 - 94 - 59 = 927.
            centerY = ball.screenWidth - ball.dpToPx(ball.context, 47f) -
              ball.dpToPx(ball.context, 59.33f) / 2
          } else {
            centerX = ball.screenWidth / 2
            // Subtracts the lift and half the cancel view height, as in landscape.
            centerY = ball.screenHeight - layoutParams.y -
              ball.dpToPx(ball.context, 59.33f) / 2
          }

          // Store location information
          ball.cancelCenterX = centerX
          // Stored once per drag so later MOVE events only measure distance against it.
          ball.cancelCenterY = centerY

          // The drag icon depends on where the drag began: x up to 100 px uses the start icon,
          // otherwise the end icon.
          val curX = ball.layoutParams!!.x

          // Update background
          (ball.ballView!!.findViewById<View>(R.id.float_ball_normal_icon)
              as AppCompatImageView).setImageResource(
              if (curX <= 100) R.mipmap.ic_float_move_start
              else R.mipmap.ic_float_move_end
          )

        }

        // Adds back the status bar height removed earlier, giving raw screen coordinates to
        // measure against the cancel center.
        val curX: Float
        val curY: Float

        // Get location
        if (CommonUtils.getOrientation(ball.context) == Configuration.ORIENTATION_LANDSCAPE) {
          curX = ball.touchX + ball.statusBarHeight()
          curY = ball.touchY
        } else {
          curX = ball.touchX
          curY = ball.touchY + ball.statusBarHeight()
        }

        // Compare distance between FloatBall and CloseView
        val distance = sqrt(
            (curX - ball.cancelCenterX) * (curX - ball.cancelCenterX) + (curY - ball.cancelCenterY) * (curY - ball.cancelCenterY)
        )

        // Get close view radius
        val halfWidth = ball.cancelView!!.measuredWidth / 2
        val halfHeight = ball.cancelView!!.measuredHeight / 2
        // Each view counts as a circle whose radius is its larger half side.
        val cancelRadius = max(halfHeight, halfWidth)

        // Get ball radius
        val ballHalfWidth = ball.ballView!!.measuredWidth / 2
        val ballHalfHeight = ball.ballView!!.measuredHeight / 2
        // Overlap means the centers are within the sum of radii, e.g. a 120x120 cancel view (60)
        // and a 100x80 ball (50) overlap within 110 px.
        val ballRadius = max(ballHalfWidth, ballHalfHeight)

        // Do close operation if touch CloseView
        if (distance <= cancelRadius + ballRadius) {
          // Make CloseView hightlight
          ball.cancelView!!.setBackgroundResource(R.drawable.float_cancel_focus_background)
          // Enable flag
          ball.inCancelZone = true
        } else {
          // Cancel CloseView hightlight
          ball.cancelView!!.setBackgroundResource(R.drawable.float_ball_normal_background)
          // Disable flag
          ball.inCancelZone = false
        }
      }

      MotionEvent.ACTION_UP -> {
        // Restore counter
        ball.cancelViewCounter = 0

        // Open MainActivity
        if (!ball.isDragging &&
          (Math.abs(ball.downX - ball.touchX) < 5 ||
            Math.abs(ball.downY - ball.touchY) < 5)
        ) {

          // Reached only when no drag began, so no cancel view exists for this gesture;
          // FLAG_ACTIVITY_NEW_TASK lets the activity start from a context outside an activity.
          ball.context.startActivity(
            Intent(ball.context, MainActivity::class.java)
              .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
          )

          // Returns early, skipping the snap and the cancel view fade.
          return true
        }
        // Destroy FloatBall if it is dropped at CloseView
        if (ball.inCancelZone) {
          // Saves the hidden setting first, so the ball stays off even if removal below is
          // skipped.
          val mmkv = AppPrefs.getInstance(ball.context).getMmkv(true)!!
          mmkv.encode("is_show_float_ball", false)
          // Removal needs both a window manager and a ball view; detached views are not removed
          // but are still cleared along with FloatBall.instance.
          if (ball.windowManager != null) ball.ballView?.let {
            if (it.isAttachedToWindow) ball.windowManager!!.removeView(ball.ballView)
            ball.ballView = null
            FloatBall.instance = null
          }
        } else {

          // Get position after drop the FloatBall
          val snapLeft: Boolean
          val lp = ball.layoutParams!!
          // Picks the nearer side, e.g. with a 1080 px span x 500 snaps left to 0 and x 600 snaps
          // right.
          snapLeft = if (CommonUtils.getOrientation(ball.context) == Configuration.ORIENTATION_LANDSCAPE) {
            lp.x <= ball.screenHeight / 2
          } else {
            lp.x <= ball.screenWidth / 2
          }
          if (snapLeft) {

            lp.x = 0

            (ball.ballView!!
              .findViewById<View>(R.id.float_ball_normal_icon) as AppCompatImageView)
                .setImageResource(R.mipmap.ic_float_start)
          } else {

            // The larger of the two screen sizes is never below the span just compared, so the
            // ball goes to the far side in either orientation.
            lp.x = max(ball.screenHeight, ball.screenWidth)

            (ball.ballView!!
              .findViewById<View>(R.id.float_ball_normal_icon) as AppCompatImageView)
                .setImageResource(R.mipmap.ic_float_end)
          }
          ball.windowManager!!.updateViewLayout(ball.ballView, ball.layoutParams)
        }

        // Fade out the cancel view when touch is released
        val alphaAnimator = ObjectAnimator.ofFloat(ball.cancelView, "alpha", 1f, 0f)
        // Fades the cancel view from alpha 1 to 0, and FloatBallAnimationListener receives the
        // animation's callbacks.
        alphaAnimator.start()
        alphaAnimator.addListener(FloatBallAnimationListener(ball))
      }

      MotionEvent.ACTION_CANCEL -> {
        // Only a drag creates the cancel view, so the fade runs only then; inCancelZone is left as
        // it was and the ball is not snapped.
        ball.cancelViewCounter = 0
        if (ball.isDragging) {
          val alphaAnimator = ObjectAnimator.ofFloat(ball.cancelView, "alpha", 1f, 0f)
          alphaAnimator.start()
          alphaAnimator.addListener(FloatBallAnimationListener(ball))
        }
      }
    }

    return true
  }
}
