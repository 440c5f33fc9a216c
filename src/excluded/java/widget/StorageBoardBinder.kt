/*
 * Builds a StorageBoardBinding from a StorageBoardView's content by finding the arrow, point card,
 * progress bar and text children in that order, and throws on the first that is absent.
 */
package widget

import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import app.forcestop.ui.widget.view.StorageBoardView
import com.cookiedevs.killapps.R
import databinding.StorageBoardBinding
import sg.bigo.ads.R.id as BigoAdsIds
import util.Utils

class StorageBoardBinder(private val view: StorageBoardView) : () -> StorageBoardBinding {
  override fun invoke(): StorageBoardBinding {
    val contentView = StorageBoardView.peekView(view)
    // Each lookup overwrites id, so the exception names the child that was missing; if the point
    // card is absent, the message carries point's resource name.
    var id = R.id.arrow
    val arrowImageView = Utils.findChildViewById(contentView, id) as AppCompatImageView?
    if (arrowImageView != null) {
      id = R.id.point
      val pointCardView = Utils.findChildViewById(contentView, id) as CardView?
      if (pointCardView != null) {
        id = R.id.progress_bar
        val progressBar = Utils.findChildViewById(contentView, id) as ProgressBar?
        if (progressBar != null) {
          // This id comes from the imported BigoAdsIds class rather than the app's R, so the text
          // view in the layout must carry that same id.
          id = BigoAdsIds.text
          val textView = Utils.findChildViewById(contentView, id) as AppCompatTextView?
          if (textView != null) {
            return StorageBoardBinding((contentView as ConstraintLayout), arrowImageView, pointCardView, progressBar, textView)
          }
        }
      }
    }
    val name = contentView.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: ".plus(name))
  }
}
