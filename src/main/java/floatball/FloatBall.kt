package floatball

import android.content.Context
import android.view.View
import android.view.WindowManager

/**
 * The float ball of FloatAndNotificationService (Line A): the normal ball (dragged by
 * FloatBallTouchListener, dropped on the cancel view to hide it for good) and the "finished" ball
 * shown after a kill run. One instance per process, made by [getInstance].
 */
class FloatBall private constructor(val context: Context) {

    var normalView: View? = null
    var finishedView: View? = null
    var floatNormalWindowManager: WindowManager? = null
    var floatFinishedWindowManager: WindowManager? = null
    var layoutParams: WindowManager.LayoutParams? = null
    var screenWidth = 0
    var screenHeight = 0
    var isShowing = false

    // The touch listener's names for the normal ball and its window manager.
    var ballView: View?
        get() = normalView
        set(value) {
            normalView = value
        }
    var windowManager: WindowManager?
        get() = floatNormalWindowManager
        set(value) {
            floatNormalWindowManager = value
        }

    var downX = 0f
    var downY = 0f
    var touchX = 0f
    var touchY = 0f
    var isDragging = false
    var cancelViewCounter = 0
    var overlayWindowManager: WindowManager? = null
    var cancelView: View? = null
    var cancelCenterX = 0
    var cancelCenterY = 0
    var inCancelZone = false

    /** The platform's status_bar_height, or 0 when it has none. */
    fun statusBarHeight(): Int {
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) context.resources.getDimensionPixelSize(resourceId) else 0
    }

    fun dpToPx(context: Context, dp: Float): Int =
        (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    companion object {
        var instance: FloatBall? = null

        fun getInstance(context: Context): FloatBall {
            return instance ?: synchronized(FloatBall::class.java) {
                instance ?: FloatBall(context.applicationContext).also { instance = it }
            }
        }
    }
}
