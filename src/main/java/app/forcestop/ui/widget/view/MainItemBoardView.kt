/*
 * Board item with an icon, a title, an optional badge and an optional status image, all set by
 * callers through its methods. init forces the lazy inflation and binding so every method can
 * reach the views at once. Each show or hide method toggles one view's visibility, and the show
 * methods also set that view's content.
 */
package app.forcestop.ui.widget.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.cookiedevs.killapps.R
import com.cookiedevs.killapps.databinding.MainItemBoardBinding

class MainItemBoardView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    private val view: View by lazy {
        LayoutInflater.from(context).inflate(R.layout.main_item_board, this, true)
    }
    private val binding by lazy { MainItemBoardBinding.bind(view) }
    init {
        // Inflates and binds the layout right away.
        binding
    }

    fun setIcon(resource: Int) {
        binding.ivIcon.setImageResource(resource)
    }

    fun setTitle(text: CharSequence) {
        binding.tvTitle.text = text
    }

    /**
     * Takes a string resource id, unlike the CharSequence overload, and resolves it through
     * setText.
     */
    fun setTitle(title: Int) {
        binding.tvTitle.setText(title)
    }

    fun hideBadge() {
        // GONE takes the badge out of layout, so views constrained to it may move.
        binding.tvBadge.visibility = GONE
    }

    fun showBadge(textChar: CharSequence) {
        // Visibility and text are set together, so a badge hidden earlier comes back with the new
        // text.
        binding.tvBadge.visibility = VISIBLE
        binding.tvBadge.text = textChar
    }

    fun hideIcon() {
        binding.ivStatus.visibility = GONE
    }

    fun showIcon(icon: Int) {
        binding.ivStatus.apply {
            visibility = VISIBLE
            setImageResource(icon)
        }
    }
}
