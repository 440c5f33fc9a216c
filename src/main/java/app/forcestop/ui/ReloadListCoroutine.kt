/*
 * Rebuilds the running-apps list held by the adapter. It scans apps with AppScanTask, wraps each
 * result in AppInfoWrapper and loads its details, then switches to the main thread to replace the
 * adapter's state. The whitelist is read once from PrefsUtils and serves both as the scan's
 * whitelist and as the adapter's whitelistedPackages.
 */
package app.forcestop.ui

import android.content.Context
import android.content.pm.ApplicationInfo
import app.forcestop.ui.widget.RunningAppsListRecyclerViewAdapter
import app.forcestop.consent.ConsentManager
import app.forcestop.prefs.PrefsUtils
import app.forcestop.scan.AppScanTask
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun RunningAppsListRecyclerViewAdapter.reloadList(
    context: Context,
    showSystemApps: Boolean,
    forceScan: Boolean,
) {
    val whitelistApps = PrefsUtils.whiteList
    val scanTask = AppScanTask(
        context,
        showImportedApps = false,
        showUserApps = showSystemApps,
        showSystemApps = false,
        showStoppedApps = false,
        whitelistApps = whitelistApps.toList(),
        hiddenApps = ConsentManager.getBlackListSet().toList(),
        null
    )
    val scannedApps: Deferred<List<ApplicationInfo>> = scanTask.startScan()

    val apps = scannedApps
        .await()
        .map { applicationInfo ->
            AppInfoWrapper(applicationInfo).also {
                // Details load in the caller's context, before the switch to Main, so this work
                // does not run on the UI thread.
                it.loadDetails()
            }
        }

    // All adapter fields are replaced together on Main, so the RecyclerView never reads a
    // half-updated list.
    withContext(Dispatchers.Main) {
        whitelistedPackages.run {
            clear()
            addAll(whitelistApps)
        }
        allApps = apps
        displayedApps = allApps.toMutableList()
        if (forceScan) {
            // Keep the apps already queued for scanning in the shown list
            displayedApps = (displayedApps + desiredScanSet.toSet()).toMutableList()
        } else {
            // Without forceScan, any pending scan selections are discarded.
            desiredScanSet.clear()
        }
        // Labels are compared in lowercase, and compareValues puts null first, so "beta", "Alpha"
        // and null sort as null, "Alpha", "beta".
        if (displayedApps.size > 1) {
            displayedApps.sortWith { o1, o2 ->
                compareValues(o1.label?.lowercase(), o2.label?.lowercase())
            }
        }
        // The whole list was replaced, so every row is redrawn.
        notifyDataSetChanged()
        listener?.onEditModeToggled()
    }
}
