/*
 * Binds the main item board's ConstraintLayout root to its icon, tag image, tag text and title
 * children on each invoke. The icon and title ids come from another library's R class, while the
 * tag ids come from the app's own, so the layout must use both sets.
 */
package widget

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.forcestop.ui.widget.view.MainItemBoardView
import com.cookiedevs.killapps.R
import h2.MainItemBoardViewBinding

internal class MainItemBoardBindingFactory(private val itemBoard: MainItemBoardView) : () -> Any{

    override fun invoke() = MainItemBoardView.accessView(itemBoard).let {
        // Arguments follow the binding constructor's order, and a missing child throws
        // NullPointerException carrying its resource name.
        MainItemBoardViewBinding(
                it as ConstraintLayout,
                ViewBindings.findChildViewById(it, sg.bigo.ads.R.id.icon)
                    ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(sg.bigo.ads.R.id.icon)}"),
                ViewBindings.findChildViewById(it, R.id.tag_image)
                    ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(R.id.tag_image)}"),
                ViewBindings.findChildViewById(it, R.id.tag_text)
                    ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(R.id.tag_text)}"),
                ViewBindings.findChildViewById(it, sg.bigo.ads.R.id.title)
                    ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(sg.bigo.ads.R.id.title)}"),
            )

    }
}
