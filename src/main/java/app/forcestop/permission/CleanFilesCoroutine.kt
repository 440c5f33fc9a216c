/*
 * Deletes selected junk items in order through deleteJunkItem; an exception stops the loop, yet
 * JUNK_CLEAN_FINISH is always posted.
 */
package app.forcestop.permission

import app.forcestop.bean.JunkCleanItemBean
import app.forcestop.permission.JunkCleanViewModel.ScanState

suspend fun JunkCleanViewModel.cleanFile(selected: List<JunkCleanItemBean>) {
    try {
        selected.forEach { item ->
            deleteJunkItem(item)
        }
    } catch (e: Exception) {
        // ignore
    } finally {
        stateLive.postValue(ScanState.JUNK_CLEAN_FINISH)
    }
}
