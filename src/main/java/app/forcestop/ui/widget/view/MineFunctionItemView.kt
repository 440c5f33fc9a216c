/*
 * Builds a settings-style row from XML attributes: an optional icon, a title, and either a switch
 * or a right arrow at the end. The constructor inflates mine_function_item_1 and collects the
 * switch, arrow, icon and title into a FourViewBinding in that order. It then reads the styled
 * attributes to decide which end control shows and whether the icon appears. Callers then attach
 * click listeners and set the switch state through the public methods.
 */
package app.forcestop.ui.widget.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.cookiedevs.killapps.R
import com.cookiedevs.killapps.databinding.FourViewBinding

class MineFunctionItemView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    private var mContext: Context = context
    private var binding: FourViewBinding? = null

    init {
        val view = inflate(context, R.layout.mine_function_item_1, this)

        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val switchView = ViewBindings.findChildViewById<SwitchCompat>(view, R.id.function_switch)
            ?: missingView(R.id.function_switch)
        val arrowView = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_arrow_right)
            ?: missingView(R.id.iv_arrow_right)
        val iconView = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.slide_item_icon)
            ?: missingView(R.id.slide_item_icon)
        val titleView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.slide_item_title)
            ?: missingView(R.id.slide_item_title)

        binding = FourViewBinding(view, switchView, arrowView, iconView, titleView)

        // Attribute slots are read by position in the MineFunctionItemView styleable array, and
        // slot 1 is not read here. The recycle call comes only after the last read.
        val typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.MineFunctionItemView)
        val slideItemIcon = typedArray.getResourceId(0, 0)
        val slideItemSwitch = typedArray.getBoolean(2, false)
        val slideItemText = typedArray.getString(3)

        // Exactly one end control shows: the switch when the flag is true, otherwise the arrow.
        if (slideItemSwitch) {
            (binding?.first as SwitchCompat?)?.visibility = View.VISIBLE
            (binding?.second as AppCompatImageView?)?.visibility = View.GONE
        } else {
            (binding?.first as SwitchCompat?)?.visibility = View.GONE
            (binding?.second as AppCompatImageView?)?.visibility = View.VISIBLE
        }

        // A value of 0 means no icon attribute was given, so the icon is hidden instead of being
        // set.
        if (slideItemIcon == 0) {
            (binding?.third as AppCompatImageView?)?.visibility = View.GONE
        } else {
            (binding!!.third as AppCompatImageView).setImageResource(slideItemIcon)
        }

        (binding!!.fourth as AppCompatTextView).text = slideItemText

        typedArray.recycle()
    }

    fun setItemClickListener(listener: View.OnClickListener?) {
        // A null listener is ignored, so any listener set earlier stays on the row.
        if (listener != null) {
            this.setOnClickListener(listener)
        }
    }

    fun setItemSwitch(itemClickListener: View.OnClickListener) {
        // A click listener fires only on taps, so setSwitchChecked changes the state without
        // calling it.
        binding?.let { (it.first as SwitchCompat).setOnClickListener(itemClickListener) }
    }

    fun setSwitchChecked(isChecked: Boolean) {
        binding?.let { (it.first as SwitchCompat).isChecked = isChecked }
    }

}
