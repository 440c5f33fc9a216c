/*
 * Copies the current memory usage percent from CommonUtils into the view model's memoryUsed.
 */
package app.forcestop.permission

import android.content.Context
import app.forcestop.util.CommonUtils

class MemoryUsedCoroutine(private val viewModel: HomeViewModel, private val context: Context) {
    fun update() {
        val malloc = CommonUtils.getMemoryUsagePercent(context)
        viewModel.memoryUsed.value = malloc
    }

}
