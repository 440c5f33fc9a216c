/*
 * Builds a fresh binding over a junk group row each time it is invoked. Unlike the mode-based
 * factories, it never inflates anything. The root comes from the group's accessView and is cast to
 * ConstraintLayout, and nine children are then resolved by id. The junk_group_item layout must
 * already be attached for these lookups to succeed.
 */
package widget

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.forcestop.ui.widget.view.JunkGroupView
import com.cookiedevs.killapps.R
import h2.JunkGroupItemBinding

/**
 * Nothing is cached, so every call repeats all nine lookups and returns a new binding object.
 */
internal class JunkGroupBindingFactory(private val junkItem: JunkGroupView) : ()-> Any{

    /**
     * The return type is inferred as the concrete binding, which is allowed because it is a
     * subtype of the Any declared by the function type.
     */
    override fun invoke() =  JunkGroupView.accessView(junkItem).let {
         // Lookups run in argument order. With decoration_view and item_check_box present but
         // item_director absent, the third lookup throws NullPointerException naming
         // item_director.
         JunkGroupItemBinding(
            it as ConstraintLayout,
            ViewBindings.findChildViewById(it, R.id.decoration_view)
                ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(R.id.decoration_view)}"),
            ViewBindings.findChildViewById(it, R.id.item_check_box)
                ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(R.id.item_check_box)}"),
            ViewBindings.findChildViewById(it, R.id.item_director)
                ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(R.id.item_director)}"),
            ViewBindings.findChildViewById(it, R.id.item_logo)
                ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(R.id.item_logo)}"),
            ViewBindings.findChildViewById(it, R.id.item_normal)
                ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(R.id.item_normal)}"),
            ViewBindings.findChildViewById(it, R.id.item_title)
                ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(R.id.item_title)}"),
            ViewBindings.findChildViewById(it, R.id.item_total)
                ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(R.id.item_total)}"),
            ViewBindings.findChildViewById(it, R.id.iv_progress)
                ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(R.id.iv_progress)}"),
             ViewBindings.findChildViewById(it, R.id.junk_group)
                 ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(R.id.junk_group)}"),
        )
    }
}
