/*
 * Builds a ScanItemBinding from a ScanItemView's content by looking up its key, line, value and
 * value-image children in turn, and fails on the first one that is absent.
 */
package widget

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.forcestop.ui.widget.view.ScanItemView
import com.cookiedevs.killapps.R
import databinding.ScanItemBinding
import util.Utils

class ScanItemBinder(private val view: ScanItemView) : () -> ScanItemBinding {
  override fun invoke(): ScanItemBinding {
    val contentView = ScanItemView.accessView(view)
    // id tracks the current lookup, so on failure it holds the missing child's id; a missing
    // item_value, for example, puts its resource name in the exception.
    var id = R.id.item_key
    val keyTextView = Utils.findChildViewById(contentView, id) as AppCompatTextView?
    if (keyTextView != null) {
      id = R.id.item_line
      val lineTextView = Utils.findChildViewById(contentView, id) as AppCompatTextView?
      if (lineTextView != null) {
        id = R.id.item_value
        val valueTextView = Utils.findChildViewById(contentView, id) as AppCompatTextView?
        if (valueTextView != null) {
          id = R.id.item_value_image
          val valueImageView = Utils.findChildViewById(contentView, id) as AppCompatImageView?
          if (valueImageView != null) {
            // The content view must be a ConstraintLayout, or this cast throws.
            return ScanItemBinding((contentView as ConstraintLayout), keyTextView, lineTextView, valueTextView, valueImageView)
          }
        }
      }
    }
    val name = contentView.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: ".plus(name))
  }
}
