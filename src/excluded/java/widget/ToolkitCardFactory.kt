/*
 * Either inflates toolkit_item_card into a MainToolKitCardView, getting the card itself back as
 * the root, or binds that layout's flow, space and title children into a ToolkitCardBinding,
 * checking them in that order.
 */
package widget

import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.legacy.widget.Space
import app.forcestop.ui.widget.view.MainToolKitCardView
import com.cookiedevs.killapps.R
import databinding.ToolkitCardBinding
import util.Utils

// Kind 0 binds the children of the inflated layout; any other kind inflates the layout into the view.
class ToolkitCardFactory(private val view: MainToolKitCardView, private val kind: Int) : () -> Any {
  override fun invoke(): Any {
    when (kind) {
      0 -> {
        val rootView = MainToolKitCardView.viewOf(view)
        // The failure message uses whichever id was being looked up last, so a missing space child
        // produces an error naming space.
        var id = R.id.flow
        val flow = Utils.findChildViewById(rootView, id) as Flow?
        if (flow != null) {
          id = R.id.space
          val space = Utils.findChildViewById(rootView, id) as Space?
          if (space != null) {
            id = R.id.tv_title
            val textView = Utils.findChildViewById(rootView, id) as AppCompatTextView?
            if (textView != null) {
              // The root view goes into the binding as it is, without a cast.
              return ToolkitCardBinding(rootView, flow, space, textView)
            }
          }
        }
        val name = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(name))
      }
      else -> return ViewGroup.inflate(view.context, R.layout.toolkit_item_card, view)
    }
  }
}
