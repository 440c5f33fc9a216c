package widget

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cookiedevs.killapps.R
import com.google.android.material.card.MaterialCardView
import androidx.viewbinding.ViewBindings
import com.cookiedevs.killapps.databinding.RecommendCardBinding

class ResultRecommendCardView: ConstraintLayout {

  /**
   * Inflated on first access only. Because the layout attaches to this view, repeated reads never
   * inflate twice.
   */
  private val rootView: Lazy<View> = lazy {
    ViewGroup.inflate(context, R.layout.result_page_recommend_card, this)
  }

  /**
   * Built on first use of binding, which forces the inflation above. Every setter goes through
   * binding, so the first setter call inflates the card.
   */
  private val bindingLazy: Lazy<RecommendCardBinding> = lazy {
    val rootView = this.view
    var id = R.id.card_btn
    val materialButton = ViewBindings.findChildViewById<AppCompatButton>(rootView, id)
    if (materialButton != null) {
      id = R.id.card_img_bg
      val imageView = ViewBindings.findChildViewById<AppCompatImageView>(rootView, id)
      if (imageView != null) {
        id = R.id.card_img_card
        val materialCardView = ViewBindings.findChildViewById<MaterialCardView>(rootView, id)
        if (materialCardView != null) {
          id = R.id.card_img_src
          val imageView2 = ViewBindings.findChildViewById<AppCompatImageView>(rootView, id)
          if (imageView2 != null) {
            id = R.id.card_title
            val textView = ViewBindings.findChildViewById<AppCompatTextView>(rootView, id)
            if (textView != null) {
              // Inflating with this as root returns this card itself, so the cast to
              // ConstraintLayout matches the class.
              return@lazy RecommendCardBinding((rootView as ConstraintLayout), materialButton, imageView, materialCardView, imageView2, textView)
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null. id then holds that child's ID.
    val name = rootView.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: ".plus(name))
  }

  private val binding: RecommendCardBinding
    get() = bindingLazy.value

  private val view: View
    get() = rootView.value

  /**
   * The listener always goes on the button. With enable true, the whole card gets the same
   * listener, so a tap anywhere triggers it.
   */
  fun setButtonClickListener(enable: Boolean, listener: View.OnClickListener) {
    binding.cardBtn.setOnClickListener(listener)
    if (enable == true) {
      setOnClickListener(listener)
    } else {
      return
    }
  }

  fun setButtonText(i: Int) {
    binding.cardBtn.setText(i)
  }

  fun setCardClickListener(listener: View.OnClickListener) {
    setOnClickListener(listener)
  }

  fun setIconBackgroundResource(i: Int) {
    binding.cardImgBg.setImageResource(i)
  }

  fun setIconSrcResource(i: Int) {
    binding.cardImgSrc.setImageResource(i)
  }

  fun setTitle(str: String) {
    binding.cardTitle.text = str
  }

  fun setTitle(i: Int) {
    binding.cardTitle.setText(i)
  }

  constructor(context: Context) : super(context) { 

  }
}
