/*
 * Writes the adapter's whitelistedPackages to PrefsUtils.whiteList on the IO dispatcher. saveAsync
 * does this without waiting, while save suspends until the write is done. Calling launch on the
 * adapter requires that the adapter is a CoroutineScope.
 */
package app.forcestop.ui

import android.util.Log
import app.forcestop.ui.widget.RunningAppsListRecyclerViewAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.forcestop.prefs.PrefsUtils

fun RunningAppsListRecyclerViewAdapter.saveAsync() {
    launch(Dispatchers.IO) {
        save()
    }
}

suspend fun RunningAppsListRecyclerViewAdapter.save() {
    withContext(Dispatchers.IO) {
        // Copies the set first, so later edits to whitelistedPackages cannot change what gets
        // written.
        val running: Set<String> = this@save.whitelistedPackages.toSet()
        Log.d("FSAPP", "save: Running $running")
        synchronized(this) {
            PrefsUtils.whiteList = running
        }
    }
}
