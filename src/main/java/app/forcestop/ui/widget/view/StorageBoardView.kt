/*
 * Shows device storage usage as a horizontal progress bar whose drawable changes with how full
 * storage is. The layout is inflated into this ConstraintLayout the first time the binding is
 * read. The init block forces that read, then turns the usage fraction from CommonUtils into a
 * percentage and passes it to setProgressLevel, which callers can call again later.
 */
package app.forcestop.ui.widget.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.cookiedevs.killapps.R
import com.cookiedevs.killapps.databinding.ViewStorageBoardBinding
import app.forcestop.util.CommonUtils

class StorageBoardView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {

    private val view by lazy {
        LayoutInflater.from(context).inflate(R.layout.view_storage_board, this, true)
    }

    private val binding by lazy {
        ViewStorageBoardBinding.bind(view)
    }

    init {
        // Reading the lazy binding here inflates the layout now, so the progress bar exists before
        // its progress is set.
        binding
        // A usage fraction of 0.734 gives 73.4, which is truncated to 73.
        val progress = (CommonUtils.getStorageUsagePercent() * 100).toInt()
        setProgressLevel(progress)
    }

    fun setProgressLevel(progress: Int) {
        // For example, 73 falls in 61..80 and picks the second drawable; negative values take the
        // first branch.
        when {
            progress <= 60 -> {
                binding.progressBar.progressDrawable =
                    resources.getDrawable(R.drawable.storage_board_progress_1, null)
            }
            progress in 61..80 -> {
                binding.progressBar.progressDrawable =
                    resources.getDrawable(R.drawable.storage_board_progress_2, null)
            }
            progress > 80 -> {
                binding.progressBar.progressDrawable =
                    resources.getDrawable(R.drawable.storage_board_progress_3, null)
            }
        }
       binding.progressBar.progress = progress
    }

}
