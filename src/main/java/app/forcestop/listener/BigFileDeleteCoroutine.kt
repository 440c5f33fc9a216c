/*
 * Starts deletion of the selected files in the view model and passes a callback that launches
 * deleteBigFiles in the activity's lifecycleScope.
 */
package app.forcestop.listener

import androidx.lifecycle.lifecycleScope
import app.forcestop.ui.activity.BigFileDetailActivity
import kotlinx.coroutines.launch

suspend fun bigFileDeleteCoroutine(activity: BigFileDetailActivity) {
    activity.viewModel.deleteSelectedFiles({
        activity.lifecycleScope.launch {
            activity.deleteBigFiles()
        }
    })
}
