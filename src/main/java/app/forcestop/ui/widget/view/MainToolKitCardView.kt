/*
 * Toolkit card with a title and a Flow helper that arranges the child views declared inside the
 * card. The title comes from a styled attribute in init. Once the children are inflated,
 * onFinishInflate calls updateReferencedIds, which hands every child other than the card's own
 * views to the flow in horizontal rows of at most three.
 */
package app.forcestop.ui.widget.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.cookiedevs.killapps.R
import com.cookiedevs.killapps.databinding.ToolkitCardBinding

class MainToolKitCardView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0, 0) {

    private val view: View by lazy {
        LayoutInflater.from(this.context).inflate(R.layout.toolkit_card, this, true)
    }
    private val binding: ToolkitCardBinding by lazy { ToolkitCardBinding.bind(view) }
    /**
     * Views that belong to the card's own layout and are never placed in the flow.
     */
    private val excludedIds = arrayOf(R.id.flow, R.id.space, R.id.tv_title)

    init {
        context.obtainStyledAttributes(attrs, R.styleable.MainToolkitCardView).also {
            binding.tvTitle.text = it.getString(0)
            it.recycle()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Runs after the XML children have been added; before that point, only the card's own
        // views exist.
        try { updateReferencedIds() } catch (e: Exception) { }
    }

    // Puts every child except the card's own views into the flow, padding it up to three items.
    fun updateReferencedIds() {
        try {
            val ids = mutableListOf<Int>()
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                if (!excludedIds.contains(child.id)) {
                    ids.add(child.id)
                }
            }
            // The space view is added once when there are fewer than three items, so two tools
            // fill three slots, while a single tool still yields only two.
            if (ids.size < 3) ids.add(R.id.space)
            binding.flow.referencedIds = ids.toIntArray()
            binding.flow.setHorizontalStyle(1)
            binding.flow.setWrapMode(2)
            // At most three referenced views go in a row before the flow wraps.
            binding.flow.setMaxElementsWrap(3)
        } catch (e: Exception) { }
    }
}
