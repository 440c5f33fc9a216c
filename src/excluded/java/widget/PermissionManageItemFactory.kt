/*
 * Gives a PermissionManageItemView its permission layout in one of two ways, picked by kind. It
 * either inflates layout_permission_manager into the view, and that call returns the view itself
 * because it is the root, or it collects the six children of that layout into a
 * PermissionItemBinding. Binding reads the content view and checks each child in a fixed order. So
 * the layout must already be inflated into the view, or the first lookup fails.
 */
package widget

import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.forcestop.ui.widget.view.PermissionManageItemView
import com.cookiedevs.killapps.R
import databinding.PermissionItemBinding
import util.Utils

// Kind 0 binds the children of the inflated layout; any other kind inflates the layout into the view.
class PermissionManageItemFactory(private val view: PermissionManageItemView, private val kind: Int) : () -> Any {
  override fun invoke(): Any {
    when (kind) {
      0 -> {
        val contentView = PermissionManageItemView.accessView(view)
        // One id variable serves every lookup, so once a child is missing it still names that
        // child; if iv_permission_enabled is absent, the error reports that resource name.
        var id = R.id.appCompatImageView
        // A child found with another view type fails this cast with ClassCastException rather than
        // reaching the missing-view error.
        val imageView = Utils.findChildViewById(contentView, id) as AppCompatImageView?
        if (imageView != null) {
          id = R.id.iv_permission_enabled
          val checker = Utils.findChildViewById(contentView, id) as AppCompatImageView?
          if (checker != null) {
            id = R.id.iv_permission_name_logo
            val icon = Utils.findChildViewById(contentView, id) as AppCompatImageView?
            if (icon != null) {
              id = R.id.tv_permission_enable
              val enableText = Utils.findChildViewById(contentView, id) as AppCompatTextView?
              if (enableText != null) {
                id = R.id.tv_permission_name
                val name = Utils.findChildViewById(contentView, id) as AppCompatTextView?
                if (name != null) {
                  id = R.id.tv_permission_title
                  val title = Utils.findChildViewById(contentView, id) as AppCompatTextView?
                  if (title != null) {
                    return PermissionItemBinding(
                        contentView,
                        imageView,
                        checker,
                        icon,
                        enableText,
                        name,
                        title
                    )
                  }
                }
              }
            }
          }
        }
        val name = contentView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(name))
      }
      else -> return FrameLayout.inflate(view.context, R.layout.layout_permission_manager, view)
    }
  }
}
