/*
 * Marks the cache-junk row of the junk-clean screen as finished scanning.
 */
package app.forcestop.listener

import app.forcestop.ui.activity.JunkCleanActivity

suspend fun observeScanStateCoroutine(activity: JunkCleanActivity){
    activity.binding.cacheJunk.finishScan()
}
