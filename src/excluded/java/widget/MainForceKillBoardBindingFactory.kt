/*
 * Binds the force-kill board's ConstraintLayout root to its content, icon, icon-background and
 * title children on each call. Three of the four ids are taken from another library's R class
 * rather than the app's own. So the board layout must carry children under those ids for the
 * lookups to find them.
 */
package widget

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.forcestop.ui.widget.view.MainForceKillBoardView
import com.cookiedevs.killapps.R
import h2.MainForceKillBoardViewBinding

internal class MainForceKillBoardBindingFactory(private val forceKillView: MainForceKillBoardView) : () -> Any {

    override fun invoke(): Any {
        return MainForceKillBoardView.accessView(forceKillView).let {
            // Throws ClassCastException if the root is not a ConstraintLayout, and
            // NullPointerException naming the resource of the first child not found.
            MainForceKillBoardViewBinding(
                it as ConstraintLayout,
                ViewBindings.findChildViewById(it, sg.bigo.ads.R.id.content)
                    ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(sg.bigo.ads.R.id.content)}"),
                ViewBindings.findChildViewById(it, sg.bigo.ads.R.id.icon)
                    ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(sg.bigo.ads.R.id.icon)}"),
                ViewBindings.findChildViewById(it, R.id.icon_bg)
                    ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(R.id.icon_bg)}"),
                ViewBindings.findChildViewById(it, sg.bigo.ads.R.id.title)
                    ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(sg.bigo.ads.R.id.title)}"),
                )
        }
    }
}
