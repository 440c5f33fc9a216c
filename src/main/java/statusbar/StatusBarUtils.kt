package statusbar

import android.app.Activity
import android.graphics.Color
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat

/** Colours of the status and navigation bars. */
object StatusBarUtils {

    /**
     * Sets the status bar to [color] darkened by [alpha] (0 keeps the colour, 255 is black).
     */
    @JvmStatic
    fun setStatusBarColor(activity: Activity, color: Int, alpha: Int) {
        val window = activity.window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = darken(color, alpha)
    }

    /** Sets the navigation bar to the colour resource [colorRes]. */
    @JvmStatic
    fun setNavigationBarColor(activity: Activity, colorRes: Int) {
        activity.window.navigationBarColor = ContextCompat.getColor(activity, colorRes)
    }

    // the names other screens call the same two by
    @JvmStatic
    fun setColor(activity: Activity, color: Int, alpha: Int) = setStatusBarColor(activity, color, alpha)

    @JvmStatic
    fun setColorRes(activity: Activity, colorRes: Int) = setNavigationBarColor(activity, colorRes)

    @JvmStatic
    fun setNavBarColor(activity: Activity, colorRes: Int) = setNavigationBarColor(activity, colorRes)

    @JvmStatic
    fun setStatusBarColorRes(activity: Activity, colorRes: Int) = setNavigationBarColor(activity, colorRes)

    @JvmStatic
    fun setLightStatusBar(activity: Activity, colorRes: Int) = setNavigationBarColor(activity, colorRes)

    /** false lets the content draw behind the system bars. */
    @JvmStatic
    fun setDecorFitsSystemWindows(window: Window, fits: Boolean) = WindowCompat.setDecorFitsSystemWindows(window, fits)

    private fun darken(color: Int, alpha: Int): Int {
        if (alpha == 0) return color
        val factor = 1 - alpha / 255f
        return Color.argb(
            Color.alpha(color),
            (Color.red(color) * factor + 0.5).toInt(),
            (Color.green(color) * factor + 0.5).toInt(),
            (Color.blue(color) * factor + 0.5).toInt()
        )
    }
}
