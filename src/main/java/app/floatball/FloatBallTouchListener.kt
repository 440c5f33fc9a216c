/*
 * Turns touches on the floating ball into tap, drag and drop actions, reading and writing the
 * shared state held in FloatBallController. ACTION_DOWN records the start point. ACTION_MOVE moves
 * the ball window, shows the cancel target on the first real move of a drag, and flags whether the
 * finger is over that target. ACTION_UP does one of three things: it opens the main screen for a
 * tap, removes the ball when it is dropped on the target, or snaps the ball to a side edge. It
 * then fades the target out so that FloatBallRemoveListener can detach it.
 */
package app.floatball

import analytics.Analytics
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import app.forcestop.ui.activity.MainActivity2
import com.cookiedevs.killapps.R
import app.forcestop.prefs.AppPrefs
import app.forcestop.util.CommonUtils
import kotlin.math.abs

internal class FloatBallTouchListener(val controller: FloatBallController) :
    View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // In landscape the status bar height is taken off X and in portrait off Y. The
                // down and current positions start equal, so the first move is measured from this
                // exact point.
                if (CommonUtils.getOrientation(controller.context) == Configuration.ORIENTATION_LANDSCAPE) {
                    controller.downRawX = event.rawX - controller.statusBarHeight
                    controller.downRawY = event.rawY
                    controller.rawX = event.rawX - controller.statusBarHeight
                    controller.rawY = event.rawY
                } else {
                    controller.downRawX = event.rawX
                    controller.downRawY = event.rawY - controller.statusBarHeight
                    controller.rawX = event.rawX
                    controller.rawY = event.rawY - controller.statusBarHeight
                }
                // Reset for each gesture. Only a move past the jitter check sets it, and ACTION_UP
                // and ACTION_CANCEL read it.
                controller.moved = false
            }

            MotionEvent.ACTION_MOVE -> {
                val isLandscape =
                    CommonUtils.getOrientation(controller.context) == Configuration.ORIENTATION_LANDSCAPE

                if (isLandscape) {
                    controller.rawX = event.rawX - controller.statusBarHeight
                    controller.rawY = event.rawY
                } else {
                    controller.rawX = event.rawX
                    controller.rawY = event.rawY - controller.statusBarHeight
                }

                // Movement under 5 px on both axes counts as jitter: the ball stays put and
                // moved stays false.
                if (abs(controller.downRawX - controller.rawX) < 5.0f && abs(controller.downRawY - controller.rawY) < 5.0f) {
                    return true
                }

                controller.moved = true
                // The window is centred on the finger. With rawX 540 and a ball 150 px wide, x
                // becomes 540 - 75 = 465.
                if (controller.layoutParams != null && controller.ballView != null) {
                    val x = controller.rawX
                    controller.layoutParams!!.x = x.toInt() - (controller.ballView!!.width / 2)
                    val y = controller.rawY
                    controller.layoutParams!!.y = y.toInt() - (controller.ballView!!.height / 2)
                    controller.ballWindowManager?.updateViewLayout(
                        controller.ballView, controller.layoutParams
                    )
                }

                // first move of a drag: show the cancel target
                if (controller.dragState == 0) {
                    // Incremented so this block runs once per drag. ACTION_UP and ACTION_CANCEL
                    // set it back to 0.
                    controller.dragState++

                    controller.cancelWindowManager =
                        controller.context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager

                    // A new cancel view is inflated for each drag and replaces the reference the
                    // controller held before.
                    controller.cancelView = LayoutInflater.from(controller.context)
                        .inflate(R.layout.float_cancel, null, false)

                    val cancelLayoutParams = WindowManager.LayoutParams()
                    cancelLayoutParams.packageName = controller.context.packageName
                    cancelLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
                    cancelLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
                    // Not focusable and not touch modal, so the overlay takes no key focus and
                    // touches outside it go to the windows behind.
                    cancelLayoutParams.flags =
                        WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS or WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    cancelLayoutParams.gravity = Gravity.BOTTOM
                    // From Android O onward, app overlays must use TYPE_APPLICATION_OVERLAY; older
                    // releases use TYPE_SYSTEM_ALERT.
                    cancelLayoutParams.type =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        } else {
                            WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
                        }
                    cancelLayoutParams.format = PixelFormat.RGBA_8888
                    cancelLayoutParams.x = 0
                    // With BOTTOM gravity, y is the gap above the screen bottom: 47 dp, which is
                    // 141 px at density 3.
                    cancelLayoutParams.y = controller.dpToPx(controller.context, 47f)

                    controller.cancelWindowManager!!.addView(
                        controller.cancelView, cancelLayoutParams
                    )

                    // cancelCenterX and cancelCenterY hold the target centre. The distance check
                    // below compares them with the finger position after adding the status bar
                    // offset back.
                    if (CommonUtils.getOrientation(controller.context) == Configuration.ORIENTATION_LANDSCAPE) {
                        val barHeight = controller.screenHeight + controller.statusBarHeight

                        val resources: Resources = controller.context.resources
                        val resourceId = resources.getIdentifier(
                            "navigation_bar_height", "dimen", "android"
                        )
                        val navigationBarHeight = if (resourceId > 0) {
                            resources.getDimensionPixelSize(resourceId)
                        } else {
                            0
                        }
                        // For example, screenHeight 1080, a status bar of 63 and a navigation bar
                        // of 126 give (1080 + 63 + 126) / 2 = 634.
                        val centerH = (barHeight + navigationBarHeight) / 2

                        controller.cancelCenterX = centerH
                        // At density 3 this is screenWidth - 141 - 178 / 2, that is screenWidth -
                        // 230. It uses the same bottom gap and half of the 59.33 dp target size as
                        // the portrait branch.
                        controller.cancelCenterY =
                            controller.screenWidth - controller.dpToPx(controller.context, 47f) - controller.dpToPx(
                                controller.context, 59.33f
                            ) / 2
                    } else {
                        controller.cancelCenterX = controller.screenWidth / 2
                        // E.g. at density 3 with screenHeight 2340: 2340 - 141 - 178 / 2 = 2110.
                        controller.cancelCenterY = controller.screenHeight - cancelLayoutParams.y - controller.dpToPx(
                            controller.context, 59.33f
                        ) / 2
                    }

                    if (controller.layoutParams != null) {
                        // The icon is chosen once per drag, from where the ball sits on its first
                        // move. An x of at most 100 px uses the start-side icon, and anything
                        // further right uses the end-side one.
                        if (controller.layoutParams!!.x <= 100) {
                            val imageView = controller.ballView?.findViewById<AppCompatImageView>(
                                R.id.float_ball_normal_icon
                            )
                            if (imageView != null) {
                                imageView.setImageResource(R.mipmap.ic_float_move_start)
                            }
                        } else {
                            val imageView = controller.ballView?.findViewById<AppCompatImageView>(
                                R.id.float_ball_normal_icon
                            )
                            if (imageView != null) {
                                imageView.setImageResource(R.mipmap.ic_float_move_end)
                            }
                        }
                    }
                }

                // Distance from the finger to the target centre. The status bar height taken off
                // the stored axis is added back first, so that both points are measured the same
                // way.
                val distance: Double =
                    if (CommonUtils.getOrientation(controller.context) == Configuration.ORIENTATION_LANDSCAPE) {
                        kotlin.math.sqrt(
                            ((controller.rawY - controller.cancelCenterY) * (controller.rawY - controller.cancelCenterY) + ((controller.rawX + controller.statusBarHeight) - controller.cancelCenterX) * (controller.rawX + controller.statusBarHeight - controller.cancelCenterX)).toDouble()
                        )
                    } else {
                        kotlin.math.sqrt(
                            ((controller.rawX - controller.cancelCenterX) *
                                    (controller.rawX - controller.cancelCenterX) + (controller.rawY + controller.statusBarHeight - controller.cancelCenterY) * (controller.rawY + controller.statusBarHeight - controller.cancelCenterY)).toDouble()
                        )
                    }


                val ballDistance = (distance).toFloat()
                // Each view is treated as a circle whose radius is the larger half-side of its
                // measured size. For example, a 180×180 target and a 150×150 ball give 90 + 75 =
                // 165, so a finger within 165 px of the target centre counts as over it.
                if (controller.cancelView != null && controller.ballView != null) {
                    val cancelHalfW = (controller.cancelView!!.measuredWidth / 2)
                    val cancelHalfH = (controller.cancelView!!.measuredHeight / 2)
                    val windowBallHalfW = (controller.ballView!!.measuredWidth / 2)
                    val windowBallHalfH = (controller.ballView!!.measuredHeight / 2)

                    val cancelRadius = Math.max(cancelHalfH, cancelHalfW)
                    val ballRadius = Math.max(windowBallHalfW, windowBallHalfH)
                    val touchDistance = cancelRadius + ballRadius

                    // inCancelArea is rewritten on every move, so only the last move before
                    // lifting decides whether the ball is removed.
                    if (ballDistance <= touchDistance) {
                        controller.cancelView!!.setBackgroundResource(R.drawable.float_cancel_focus_background)
                        controller.inCancelArea = true
                    } else {
                        controller.cancelView!!.setBackgroundResource(R.drawable.float_ball_normal_background)
                        controller.inCancelArea = false
                    }
                }
            }

            MotionEvent.ACTION_UP -> {
                val upRawX = event.rawX
                val upRawY = event.rawY

                // Reset first, so that the next drag shows a fresh cancel target even when this
                // branch returns early.
                controller.dragState = 0

                // a tap opens the main screen
                if (!controller.moved) {
                    // Reached only while moved is still false, meaning no move passed the jitter
                    // check. The position test passes if either axis stayed within 5 px. The early
                    // return skips the removal, snapping and fade below.
                    if (abs(controller.downRawX - controller.rawX) < 5.0f || abs(controller.downRawY - controller.rawY) < 5.0f) {
                        Analytics.logEvent("floatball_normal_click")
                        // Any failure to start the activity is swallowed, and the tap is still
                        // consumed.
                        try {
                            controller.context.startActivity(
                                Intent(controller.context, MainActivity2::class.java).apply {
                                    // NEW_TASK lets the activity start from a context that is not
                                    // an Activity. RESET_TASK_IF_NEEDED is added when an existing
                                    // task is brought forward.
                                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                                })
                        } catch (_: Exception) {}
                        return true
                    }
                }

                if (controller.inCancelArea) {
                    // Dropping the ball on the target stores false under "is_show_float_ball",
                    // logs the removal, and detaches both the ball and the hint window.
                    AppPrefs.get(controller.context).put(true, "is_show_float_ball", false)
                    Analytics.logEvent("floatball_normal_remove")
                    controller.removeBallView()
                    controller.removeHintView()

                } else {
                    // Landscape compares x with half of screenHeight, and portrait compares it
                    // with half of screenWidth. For example, in portrait with screenWidth 1080 and
                    // x 465, 465 <= 540, so x becomes 0 and the start icon is shown. The right
                    // side sets x to the larger screen dimension instead.
                    if (CommonUtils.getOrientation(controller.context) == Configuration.ORIENTATION_LANDSCAPE) {
                        //控制浮球自动靠右或靠左吸附
                        controller.layoutParams?.let {
                            if (it.x <= controller.screenHeight / 2) {
                                //浮球靠左
                                it.x = 0

                                controller.ballView?.findViewById<AppCompatImageView>(
                                    R.id.float_ball_normal_icon
                                )?.setImageResource(
                                    R.mipmap.ic_float_start
                                )
                            } else {
                                //浮球靠右
                                it.x = Math.max(controller.screenHeight, controller.screenWidth)

                                controller.ballView?.findViewById<AppCompatImageView>(
                                    R.id.float_ball_normal_icon
                                )?.setImageResource(
                                    R.mipmap.ic_float_end
                                )
                            }
                        }
                    } else {
                        //控制浮球自动靠右或靠左吸附
                        controller.layoutParams?.let {
                            if (it.x <= controller.screenWidth / 2) {
                                //浮球靠左
                                it.x = 0

                                controller.ballView?.findViewById<AppCompatImageView>(
                                    R.id.float_ball_normal_icon
                                )?.setImageResource(
                                    R.mipmap.ic_float_start
                                )
                            } else {
                                //浮球靠右
                                it.x = Math.max(controller.screenHeight, controller.screenWidth)

                                controller.ballView?.findViewById<AppCompatImageView>(
                                    R.id.float_ball_normal_icon
                                )?.setImageResource(
                                    R.mipmap.ic_float_end
                                )
                            }
                        }
                    }

                    // The snapped position is applied in a single layout update after either
                    // orientation branch.
                    controller.ballWindowManager?.updateViewLayout(
                        controller.ballView, controller.layoutParams
                    )
                }

                // Runs after both removal and snapping. The target fades from opaque to clear, and
                // FloatBallRemoveListener detaches it when the animation ends.
                val animator = ObjectAnimator.ofFloat(controller.cancelView, "alpha", 1.0f, 0.0f)
                animator.start()
                animator.addListener(FloatBallRemoveListener(controller))
            }

            MotionEvent.ACTION_CANCEL -> {
                // A cancelled gesture neither opens the screen nor removes or snaps the ball. The
                // target is faded only if a move passed the jitter check, which is what shows it.
                controller.dragState = 0
                if (controller.moved) {
                    val animator = ObjectAnimator.ofFloat(controller.cancelView, "alpha", 1.0f, 0.0f)
                    animator.start()
                    animator.addListener(FloatBallRemoveListener(controller))
                }
            }
        }
        // Every event is consumed, so the ball keeps receiving the rest of the gesture and the
        // view's own click handling never runs.
        return true
    }
}
