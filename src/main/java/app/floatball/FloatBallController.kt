/*
 * Holds the shared state for one floating ball: the window managers and views for the ball, hint
 * and cancel target, the touch positions of the current gesture, the screen size and the cancel
 * target centre. FloatBallTouchListener reads and writes these fields on each touch event, and
 * FloatBallRemoveListener detaches the cancel view.
 */
package app.floatball

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.WindowManager

internal class FloatBallController(val context: Context) {

    var ballWindowManager: WindowManager? = null
    var hintWindowManager: WindowManager?=null
    var cancelWindowManager: WindowManager?=null
    var ballView: View?=null
    var hintView: View?=null
    var downRawX = 0f
    var downRawY = 0f
    var rawX = 0f
    var rawY = 0f
    var screenWidth = 0
    var screenHeight = 0
    var cancelCenterX = 0
    var cancelCenterY = 0
    var cancelView: View?=null
    // 0 until the cancel target has been shown for the current drag
    var dragState = 0
    var inCancelArea = false

    var moved = false
    var lastTouchTime: Long = 0
    var layoutParams: WindowManager.LayoutParams?=null
    val animDuration: Long = 500
    /**
     * Looked up from the system dimen resource on every access; 0 when that resource is missing.
     */
    val statusBarHeight: Int
        get() {
            val resources = context.resources
            val resourceId =
                resources.getIdentifier("status_bar_height", "dimen", "android")
            return if (resourceId > 0) {
                resources.getDimensionPixelSize(resourceId)
            } else 0
        }


    /**
     * Adds 0.1 before truncating, so 47 dp at density 3 gives 141.1 and then 141 px.
     */
    fun dpToPx(context: Context, dpValue: Float): Int {
        return (dpValue * context.resources.displayMetrics.density + 0.1f).toInt()
    }


    fun removeHintView() {
        val v = hintView
        if (v != null){
            v.visibility = View.GONE
            // The view is hidden in every case, but it is detached and both references are cleared
            // only while it is attached to a window.
            if (v.isAttachedToWindow){
                hintWindowManager?.removeViewImmediate(v)
                hintView = null
                hintWindowManager=null
            }
        }
    }


    fun removeBallView() {
        val ballView = ballView
        if (ballView != null) {
            if (ballView.isAttachedToWindow) {
                ballWindowManager?.removeViewImmediate(ballView)
                this.ballView = null
                ballWindowManager = null
            }
        }
    }

    companion object {
        /**
         * Suppresses the lint warning about a static field holding a Context.
         */
        @SuppressLint("StaticFieldLeak")
        var instance: FloatBallController?= null
    }
}
