/*
 * Prepares a StorageShowView in one of two ways, picked by kind. It either inflates view_storage
 * into the view, which returns the view itself because it is the root, or binds the seven children
 * of that layout into a StorageShowBinding. The binding path reads the view's content and checks
 * the two guidelines, the image, the progress indicator and the three text views in that order. It
 * succeeds only after the layout has been inflated.
 */
package widget

import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Guideline
import app.forcestop.ui.widget.view.StorageShowView
import app.forcestop.ui.widget.view.progress.CLinearProgressIndicator
import com.cookiedevs.killapps.R
import com.google.android.material.card.MaterialCardView
import databinding.StorageShowBinding
import util.Utils

// Kind 0 binds the children of the inflated layout; any other kind inflates the layout into the view.
class StorageShowFactory(private val view: StorageShowView, private val kind: Int) : () -> Any {
  override fun invoke(): Any {
    when (kind) {
      0 -> {
        val contentView = StorageShowView.peekView(view)
        // id always holds the id of the latest lookup, so the exception names the first missing
        // child; if tv_storage_name is absent, the message names that resource.
        var id = R.id.guideline_end
        val endGuideline = Utils.findChildViewById(contentView, id) as Guideline?
        if (endGuideline != null) {
          id = R.id.guideline_progress_top
          val topGuideline = Utils.findChildViewById(contentView, id) as Guideline?
          if (topGuideline != null) {
            id = R.id.iv_storage
            val imageView = Utils.findChildViewById(contentView, id) as AppCompatImageView?
            if (imageView != null) {
              id = R.id.progress
              val progressIndicator = Utils.findChildViewById(contentView, id) as CLinearProgressIndicator?
              if (progressIndicator != null) {
                id = R.id.tv_storage_name
                val nameTextView = Utils.findChildViewById(contentView, id) as AppCompatTextView?
                if (nameTextView != null) {
                  id = R.id.tv_storage_used_total
                  val usedTotalTextView = Utils.findChildViewById(contentView, id) as AppCompatTextView?
                  if (usedTotalTextView != null) {
                    id = R.id.tv_storage_used_unit
                    val usedUnitTextView = Utils.findChildViewById(contentView, id) as AppCompatTextView?
                    if (usedUnitTextView != null) {
                      // The content root must be a MaterialCardView; any other type throws
                      // ClassCastException here.
                      return StorageShowBinding((contentView as MaterialCardView), endGuideline, topGuideline, imageView, progressIndicator, nameTextView, usedTotalTextView, usedUnitTextView)
                    }
                  }
                }
              }
            }
          }
        }
        val name = contentView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(name))
      }
      else -> return FrameLayout.inflate(view.context, R.layout.view_storage, view)
    }
  }
}
