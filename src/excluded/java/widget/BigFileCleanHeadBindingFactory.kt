/*
 * Produces one of three results on each call, chosen by an integer mode fixed at construction: a
 * view binding over the big-file head card, the card layout inflated into its block, or an
 * hf.t_2.a_2 built from a source object. The binding mode looks up each of seven required children
 * by id. It only succeeds once every one of them is already present under the view it binds.
 */
package widget

import android.view.View
import androidx.viewbinding.ViewBindings
import app.forcestop.ui.widget.view.BigFileCleanHeadBlock
import com.cookiedevs.killapps.R
import com.google.android.material.card.MaterialCardView
import h2.BigFileDialogDismissAction

// type 0 binds the inflated view, 1 inflates the layout, any other value builds an hf.t_2.a_2 over the source
internal class BigFileCleanHeadBindingFactory private constructor(private val type: Int, private val target: Any) : () -> Any {

    /**
     * Public entry for the block-backed modes, with the caller passing 0 or 1; the parameters come
     * in the reverse order of the private constructor.
     */
    constructor(target: BigFileCleanHeadBlock, type: Int) : this(type, target)

    /**
     * Pins the mode at 2, so invoke always takes the else branch for this source.
     */
    constructor(source: hf.t_2<*>) : this(2, source)

    override fun invoke(): Any = when (type) {
        // Casts target back to the block, so mode 0 on an instance built from a source would throw
        // ClassCastException.
        0 -> BigFileCleanHeadBlock.accessView(target as BigFileCleanHeadBlock).let {

            // The root must be a MaterialCardView or the cast throws. Lookups run in argument
            // order, and the first absent child throws NullPointerException naming its resource.
            BigFileDialogDismissAction(
                it as MaterialCardView,
                ViewBindings.findChildViewById(it, R.id.card_back)
                    ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(R.id.card_back)}"),
                ViewBindings.findChildViewById(it, R.id.guide_horizontal)
                    ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(R.id.guide_horizontal)}"),
                ViewBindings.findChildViewById(it, R.id.guide_vertical)
                    ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(R.id.guide_vertical)}"),
                ViewBindings.findChildViewById(it, R.id.iv_icon)
                    ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(R.id.iv_icon)}"),
                ViewBindings.findChildViewById(it, R.id.iv_state)
                    ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(R.id.iv_state)}"),
                ViewBindings.findChildViewById(it, R.id.tv_big_file_name)
                    ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(R.id.tv_big_file_name)}"),
                ViewBindings.findChildViewById(it, R.id.tv_size)
                    ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(R.id.tv_size)}"),
            )
        }

        // Because the block is passed as the non-null root, the layout is attached under it and
        // the block itself is returned, not the inflated card.
        1 -> View.inflate((target as BigFileCleanHeadBlock).context, R.layout.item_big_file_clean_block, target)

        else -> hf.t_2.a_2(target as hf.t_2<*>)
    }
}
