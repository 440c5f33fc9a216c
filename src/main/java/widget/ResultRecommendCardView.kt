/*
 * A recommendation card that inflates result_page_recommend_card into itself and offers setters
 * for its button, icon images and title. Inflation and child lookup are both lazy: the first
 * setter that touches binding reads view, which inflates the layout, and then finds the five
 * children. Every setter except setCardClickListener goes through binding, so nothing is inflated
 * until one of them runs.
 */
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

  private val rootView: Lazy<View> = lazy {
    ViewGroup.inflate(context, R.layout.result_page_recommend_card, this)
  }

  /**
   * Children are found in a fixed order and id follows each lookup, so the exception names the
   * first missing one, for example card_img_card.
   */
  private val bindingLazy: Lazy<RecommendCardBinding> = lazy {
    val rootView = this.view
    var id = R.id.card_btn
    val cardBtn = ViewBindings.findChildViewById<AppCompatButton>(rootView, id)
    if (cardBtn != null) {
      id = R.id.card_img_bg
      val cardImgBg = ViewBindings.findChildViewById<AppCompatImageView>(rootView, id)
      if (cardImgBg != null) {
        id = R.id.card_img_card
        val cardImgCard = ViewBindings.findChildViewById<MaterialCardView>(rootView, id)
        if (cardImgCard != null) {
          id = R.id.card_img_src
          val cardImgSrc = ViewBindings.findChildViewById<AppCompatImageView>(rootView, id)
          if (cardImgSrc != null) {
            id = R.id.card_title
            val cardTitle = ViewBindings.findChildViewById<AppCompatTextView>(rootView, id)
            if (cardTitle != null) {
              // Inflating with this card as the root returns the card itself, so the cast to
              // ConstraintLayout holds and the binding's root is the card.
              return@lazy RecommendCardBinding((rootView as ConstraintLayout), cardBtn, cardImgBg, cardImgCard, cardImgSrc, cardTitle)
            }
          }
        }
      }
    }
    val name = rootView.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: ".plus(name))
  }

  private val binding: RecommendCardBinding
    get() = bindingLazy.value

  private val view: View
    get() = rootView.value

  /**
   * The button always gets the listener; when enable is true the whole card gets the same one,
   * while false leaves any earlier card listener in place.
   */
  fun setButtonClickListener(enable: Boolean, listener: View.OnClickListener) {
    binding.cardBtn.setOnClickListener(listener)
    if (enable == true) {
      setOnClickListener(listener)
    } else {
      return
    }
  }

  fun setButtonText(resId: Int) {
    binding.cardBtn.setText(resId)
  }

  fun setCardClickListener(listener: View.OnClickListener) {
    setOnClickListener(listener)
  }

  fun setIconBackgroundResource(resId: Int) {
    binding.cardImgBg.setImageResource(resId)
  }

  fun setIconSrcResource(resId: Int) {
    binding.cardImgSrc.setImageResource(resId)
  }

  fun setTitle(title: String) {
    binding.cardTitle.text = title
  }

  fun setTitle(resId: Int) {
    binding.cardTitle.setText(resId)
  }

  constructor(context: Context) : super(context) { 

  }
}
