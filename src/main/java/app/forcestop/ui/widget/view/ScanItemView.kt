/*
 * A key/value row whose value shows either as text or as an icon, never both. The layout is
 * inflated lazily on first access to binding, which the constructor triggers when it sets the key
 * from XML attributes.
 */
package app.forcestop.ui.widget.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.cookiedevs.killapps.R
import com.cookiedevs.killapps.databinding.ScanItemBinding

class ScanItemView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    private val view: View by lazy { ScanItemBinding.inflate(LayoutInflater.from(context), this, true).root }
    private val binding: ScanItemBinding by lazy { ScanItemBinding.bind(view) }

    init {
        // Slot 0 of the styleable array supplies the key.
        context.obtainStyledAttributes(attrs, R.styleable.ScanItemView).also {
            binding.key.text = it.getString(0)
        }.recycle()
    }

    /**
     * The getter returns the last text even while the icon is showing instead.
     */
    var value: String
        get() = binding.value.text.toString()
        set(value) {
            // Inside apply, this.value is the binding's text view while bare value is the new
            // String; setting the text also swaps the icon out.
            binding.apply {
                this.value.text = value
                this.value.visibility = VISIBLE
                valueIcon.visibility = GONE
            }
        }

    fun setKey(value: String) {
        binding.key.text = value
    }

    fun setLineColor(@ColorInt color: Int) {
        binding.line.setTextColor(color)
    }

    fun setLineVisible(isVisible: Boolean) {
        binding.line.visibility = if (isVisible) VISIBLE else INVISIBLE
    }

    fun setValueColor(@ColorInt color: Int) {
        binding.value.setTextColor(color)
    }

    /**
     * The reverse of the value setter: inside apply, value is the binding's text view, which is
     * hidden while the icon shows.
     */
    fun setValueImage(@DrawableRes resId: Int) {
        binding.apply {
            valueIcon.visibility = VISIBLE
            valueIcon.setImageResource(resId)
            value.visibility = GONE
        }
    }
}
