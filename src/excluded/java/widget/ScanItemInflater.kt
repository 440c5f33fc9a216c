/*
 * Inflates scan_item into the given ScanItemView with the supplied context; the call returns that
 * view, because it is the root.
 */
package widget

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.forcestop.ui.widget.view.ScanItemView
import com.cookiedevs.killapps.R

class ScanItemInflater(private val context: Context, private val view: ScanItemView) : () -> View {
  override fun invoke(): View {
    return ViewGroup.inflate(context, R.layout.scan_item, view)
  }
}
