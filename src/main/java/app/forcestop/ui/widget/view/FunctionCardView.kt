package app.forcestop.ui.widget.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import com.cookiedevs.killapps.R

/**
 * A card of the running-apps screen's function bar (battery, CPU, memory): a title and a value
 * that shows either a live reading or the "optimized" state.
 */
class FunctionCardView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val title = AppCompatTextView(context)
    private val value = AppCompatTextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        val array = context.obtainStyledAttributes(attrs, R.styleable.FunctionCardView)
        // index 0: functionCardTitle
        title.text = array.getString(0)
        array.recycle()
        title.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
        addView(title)
        addView(value)
        showValue("")
    }

    fun getValue(): CharSequence = value.text

    fun showValue(text: String) {
        value.text = text
        value.setTextColor(ResourcesCompat.getColor(resources, R.color.function_card_value_color, null))
    }

    fun showOptimized() {
        value.setText(R.string.function_card_optimized)
        value.setTextColor(ResourcesCompat.getColor(resources, R.color.function_card_optimized_color, null))
    }
}
