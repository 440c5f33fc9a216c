/*
 * Forwards a checkbox change for one media item to the activity's view model, with selection going
 * through setFileSelect and deselection through setFileUnSelect.
 */
package app.forcestop.listener

import androidx.lifecycle.lifecycleScope
import app.forcestop.ui.activity.BigFileDetailActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.mediastorage.MediaStorageInfo
import app.forcestop.permission.setFileSelect
import app.forcestop.permission.setFileUnSelect

/**
 * Listens for checked changes
 */
class BigFileInfoClickAction(private val activity: BigFileDetailActivity) : (MediaStorageInfo, Boolean) -> Unit {

    override fun invoke(info: MediaStorageInfo, isSelected: Boolean) {
        // Runs in the activity's lifecycle scope, so pending work is cancelled with the activity;
        // the view model update always happens on the main dispatcher.
        activity.lifecycleScope.launch {

            if (isSelected) {
                withContext(Dispatchers.Main) {
                    setFileSelect(activity.viewModel, info)
                }
            } else {
                withContext(Dispatchers.Main) {
                    setFileUnSelect(activity.viewModel, info)
                }
            }
        }
    }
}
