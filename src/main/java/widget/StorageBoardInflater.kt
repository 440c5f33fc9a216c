/*
 * Inflates view_storage_board into the given StorageBoardView with the supplied context and
 * returns that view, which serves as the root.
 */
package widget

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.forcestop.ui.widget.view.StorageBoardView
import com.cookiedevs.killapps.R

class StorageBoardInflater(private val context: Context, private val view: StorageBoardView) : () -> View {
  override fun invoke(): View {
    return ViewGroup.inflate(context, R.layout.view_storage_board, view)
  }
}
