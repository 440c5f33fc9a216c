/*
 * Vertical, centred toolkit tile built from styled attributes: a background, an icon and a label,
 * with default drawables when the background or icon is not set.
 */
package app.forcestop.ui.widget.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import com.cookiedevs.killapps.R
import com.cookiedevs.killapps.databinding.ToolkitItemBinding

class MainToolkitView(context: Context, attrs: AttributeSet?) : LinearLayoutCompat(context, attrs, 0) {
    private val view: View by lazy {
        LayoutInflater.from(this.context).inflate(R.layout.toolkit_item, this, true)
    }
    private val binding by lazy { ToolkitItemBinding.bind(view) }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.MainToolkitView).also {
            // Index 1 is the background, 0 the icon and 2 the label; a missing label leaves the
            // text null.
            binding.container.setBackgroundResource(it.getResourceId(1, R.drawable.toolkit_cpu_back))
            binding.ivIcon.setImageResource(it.getResourceId(0, R.drawable.toolkit_junk))
            binding.tvText.text = it.getString(2)
            // Orientation and gravity are set in code after construction, so XML values for them
            // on this view are overridden.
            orientation = VERTICAL
            gravity = Gravity.CENTER
            it.recycle()
        }
    }
}
