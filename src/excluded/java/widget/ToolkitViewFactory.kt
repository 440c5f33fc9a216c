/*
 * Either inflates item_main_toolkit_2 into a MainToolkitView, getting the view itself back as the
 * root, or binds that layout's back frame, icon and name children into a ToolkitItemBinding,
 * checking them in that order.
 */
package widget

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.forcestop.ui.widget.view.MainToolkitView
import com.cookiedevs.killapps.R
import databinding.ToolkitItemBinding
import util.Utils

// Kind 0 binds the children of the inflated layout; any other kind inflates the layout into the view.
class ToolkitViewFactory(private val view: MainToolkitView, private val kind: Int) : () -> Any {
  override fun invoke(): Any {
    when (kind) {
      0 -> {
        val rootView = MainToolkitView.viewOf(view)
        // Because id is reassigned before each lookup, a failure reports the child that was
        // missing; with no iv_toolkit_icon, the message names that resource.
        var id = R.id.frame_toolkit_back
        // A child of a different class than the cast expects throws ClassCastException instead of
        // the missing-view error.
        val frameLayout = Utils.findChildViewById(rootView, id) as FrameLayout?
        if (frameLayout != null) {
          id = R.id.iv_toolkit_icon
          val imageView = Utils.findChildViewById(rootView, id) as AppCompatImageView?
          if (imageView != null) {
            id = R.id.tv_toolkit_name
            val textView = Utils.findChildViewById(rootView, id) as AppCompatTextView?
            if (textView != null) {
              return ToolkitItemBinding(rootView, frameLayout, imageView, textView)
            }
          }
        }
        val name = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(name))
      }
      else -> return ViewGroup.inflate(view.context, R.layout.item_main_toolkit_2, view)
    }
  }
}
