/*
 * Paints thin translucent horizontal lines along the top edge of RecyclerView children. Each line
 * is inset ten dp from both sides. An integer mode fixed at construction decides which children
 * get a line. Both branches walk the currently attached children only, so off-screen items are
 * never considered.
 */
package widget

import android.graphics.Canvas
import android.graphics.Paint
import android.util.TypedValue
import androidx.recyclerview.widget.RecyclerView
import app.forcestop.ui.widget.RunningAppsListRecyclerViewAdapter

// type 0 draws above every child but the first, any other value above app item rows only
open class ChildDividerDecoration(private val type: Int) : RecyclerView.ItemDecoration() {

    /**
     * The color is set before the alpha because 0xFFFFFF has a zero alpha byte; setting alpha 16
     * afterwards gives white at about 6% opacity, whereas the reverse order would leave it fully
     * transparent.
     */
    private val dividerPaint = Paint().apply {
        color = 0xFFFFFF
        alpha = 16
    }

    /**
     * onDraw paints before the children are drawn, so these lines lie beneath the item views.
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        when (type) {
            0 -> {
                // Converts 10 dp to pixels. At density 3.0 this is 30 px, so a 1080 px-wide child
                // gets a line from left+30 to left+1050.
                val padding = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    10.0f,
                    parent.resources.displayMetrics
                )
                for (i in 0 until parent.childCount) {
                    val childAt = parent.getChildAt(i) ?: throw IndexOutOfBoundsException()
                    // getChildAdapterPosition returns NO_POSITION (-1) for children without a
                    // bound position, which is not 0, so such children also get a line.
                    if(parent.getChildAdapterPosition(childAt) != 0){
                        c.drawLine(
                            childAt.left + padding,
                            childAt.top.toFloat(),
                            childAt.left + childAt.width - padding,
                            childAt.top.toFloat(),
                            dividerPaint
                        )
                    }
                }
            }

            else -> {

                val padding = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    10.0f,
                    parent.resources.displayMetrics
                )
                for (i in 0 until parent.childCount) {
                    val childAt = parent.getChildAt(i) ?: throw IndexOutOfBoundsException()
                    // Maps the child to its adapter position and then to its view holder, drawing
                    // only when that holder is the running-apps adapter's app item type.
                    if (parent.findViewHolderForAdapterPosition(
                            parent.getChildAdapterPosition(
                                childAt
                            )
                        ) is RunningAppsListRecyclerViewAdapter.AppItemViewHolder
                    ) {
                        c.drawLine(
                            childAt.left + padding,
                            childAt.top.toFloat(),
                            childAt.left + childAt.width - padding,
                            childAt.top.toFloat(),
                            dividerPaint
                        )
                    }
                }
            }
        }
    }
}
