/*
 * Yields either a binding over a device-info board row or the board layout inflated into the given
 * view, selected by the mode integer. The binding path expects a LinearLayout root that already
 * holds both the name and value text children.
 */
package widget

import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import app.forcestop.ui.widget.view.DeviceInfoBasicItemView
import com.cookiedevs.killapps.R
import h2.SubmoduleDeviceInfoBoardBinding

// type 0 binds the inflated view, any other value inflates the layout
internal class DeviceInfoBoardBindingFactory(private val view:DeviceInfoBasicItemView, private val type: Int) : () -> Any {

    /**
     * Returns Any, so callers must cast to the binding or to the view that inflate returns.
     */
    override fun invoke(): Any = when (type) {
        0 -> DeviceInfoBasicItemView.accessView(view).let {
            // Throws ClassCastException for a non-LinearLayout root, and NullPointerException
            // naming the first missing child's id.
            SubmoduleDeviceInfoBoardBinding(
                it as LinearLayout,
                ViewBindings.findChildViewById(it, R.id.tv_info_board_name)
                    ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(R.id.tv_info_board_name)}"),
                ViewBindings.findChildViewById(it, R.id.tv_info_board_value)
                    ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(R.id.tv_info_board_value)}"),
            )
        }

        else -> View.inflate(view.context, R.layout.submodule_device_info_board, view)
    }
}
