/*
 * Blocks clicks on a layout while a PAG animation plays, and when the animation ends it restores
 * clicks, hides the given view and removes it from its group.
 */
package app.forcestop.helper

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import org.libpag.PAGView

class PagAnimationListener(
    private val layout: ConstraintLayout,
    private val view: View,
    private val group: ViewGroup
) : PAGView.PAGViewListener {
    /**
     * Cancel, repeat and update do nothing, so only the end of the animation restores clicks and
     * removes the view.
     */
    override fun onAnimationCancel(pagView: PAGView?) {
    }
    override fun onAnimationEnd(pagView: PAGView?) {
        layout.isClickable = true
        view.visibility = View.GONE
        group.removeView(view)
    }

    override fun onAnimationRepeat(pagView: PAGView?) {
    }

    override fun onAnimationStart(pagView: PAGView?) {
        layout.isClickable = false
    }

    override fun onAnimationUpdate(pagView: PAGView?) {
    }
}
