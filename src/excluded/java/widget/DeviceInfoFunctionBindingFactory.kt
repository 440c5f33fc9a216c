/*
 * Yields either a binding over a device-info function card or the function layout inflated into
 * the given view, chosen by the mode integer. The binding path takes the root from the view's
 * viewOf accessor and casts it to MaterialCardView. It then resolves eight children by id, in the
 * same order the binding constructor takes them. Inflating and binding are separate calls, and
 * binding only succeeds when all eight children are already attached.
 */
package widget

import android.view.View
import androidx.viewbinding.ViewBindings
import app.forcestop.ui.widget.view.DeviceInfoFunctionView
import com.cookiedevs.killapps.R
import com.google.android.material.card.MaterialCardView
import h2.SubmoduleDeviceInfoFunctionBinding

// type 0 binds the inflated view, any other value inflates the layout
internal class DeviceInfoFunctionBindingFactory( private val view: DeviceInfoFunctionView, private val type: Int):  () -> Any{

    /**
     * Any mode other than 0, negative values included, falls to inflation. The result is the view
     * itself, because inflate receives it as the attach root.
     */
    override fun invoke(): Any = when (type) {
        0 -> DeviceInfoFunctionView.viewOf(view).let {
            // The argument order must match the binding constructor's parameters. Lookups stop at
            // the first gap: for example, a layout lacking tv_function_unit passes the first six
            // lookups and then throws NullPointerException carrying that id's resource name.
            SubmoduleDeviceInfoFunctionBinding(
                it as MaterialCardView,
                ViewBindings.findChildViewById(it, R.id.btn_function_text)
                    ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(R.id.btn_function_text)}"),
                ViewBindings.findChildViewById(it, R.id.frame_back)
                    ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(R.id.frame_back)}"),
                ViewBindings.findChildViewById(it, R.id.guide_horizontal_centre)
                    ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(R.id.guide_horizontal_centre)}"),
                ViewBindings.findChildViewById(it, R.id.tv_function_num)
                    ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(R.id.tv_function_num)}"),
                ViewBindings.findChildViewById(it, R.id.tv_function_subtitle)
                    ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(R.id.tv_function_subtitle)}"),
                ViewBindings.findChildViewById(it, R.id.tv_function_title)
                    ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(R.id.tv_function_title)}"),
                ViewBindings.findChildViewById(it, R.id.tv_function_unit)
                    ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(R.id.tv_function_unit)}"),
                ViewBindings.findChildViewById(it, R.id.view_stub_back)
                    ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(R.id.view_stub_back)}"),
            )
        }

        else -> View.inflate(view.context, R.layout.submodule_device_info_fuction, view)
    }
}
