/*
 * A card row for one permission, showing a title, a message and an enable button, with two display
 * states switched by showDisabled and showEnabled. The layout is inflated lazily the first time
 * the binding is touched. That first touch happens in the constructor, when the title and message
 * are filled from XML attributes. A tap on the enable button runs clickCallback.
 */
package app.forcestop.ui.widget.view

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.cookiedevs.killapps.R
import com.google.android.material.card.MaterialCardView
import com.cookiedevs.killapps.databinding.PermissionItemBinding

class PermissionManageItemView(context: Context, attrs: AttributeSet?) :
    MaterialCardView(context, attrs, 0) {

    /**
     * Inflated into this card on first access; binding reads this value, so the first use of
     * binding performs the inflation.
     */
    private val view: View by lazy {
        PermissionItemBinding.inflate(LayoutInflater.from(context), this, true).root
    }

    private val binding: PermissionItemBinding by lazy { PermissionItemBinding.bind(view) }

    @JvmField
    var clickCallback: (() -> Unit)? = null

    init {
        setCardBackgroundColor(Color.parseColor("#191C43"))
        cardElevation = 0.0F
        radius = context.resources.getDimension(R.dimen.qb_px_9)

        context.obtainStyledAttributes(
            attrs, R.styleable.PermissionManageItemView
        ).apply {
            // Slots 0 and 1 of the styleable array supply the title and the message.
            binding.permissionTitle.text = getString(0)
            binding.permissionMsg.text = getString(1)
        }
    }

    fun setClickCallback(callback: (() -> Unit)?) {
        this.clickCallback = callback
    }

    /**
     * clickCallback is read at click time, so setClickCallback may be called before or after this.
     */
    fun showDisabled() {
        binding.disabledContainer.visibility = GONE

        binding.permissionEnableBtn.setOnClickListener {
            clickCallback?.invoke()
        }

        binding.permissionIcon.alpha = 0.4f
    }

    fun showEnabled() {
        // Uses INVISIBLE rather than GONE, so the button still takes up its space in the layout.
        binding.permissionEnableBtn.visibility = INVISIBLE
        binding.disabledContainer.visibility = VISIBLE

        binding.permissionIcon.alpha = 1.0f
    }

    fun setSpannedText(vararg texts: String) {
        // With exactly three parts the middle one is colored, so ("Allow ", "usage access", "
        // here") colors only "usage access". Any other count shows just the first part, and a call
        // with no arguments throws.
        if (texts.size == 3) {
            val colorText = texts[1]
            binding.permissionMsg.text = SpannableStringBuilder(texts[0]).append(
                SpannableStringBuilder(colorText).apply {
                    setSpan(
                        ForegroundColorSpan(Color.parseColor("#65CBFF")),
                        0,
                        colorText.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            ).append(texts[2])
        } else {
            binding.permissionMsg.text = texts[0]
        }
    }
}
