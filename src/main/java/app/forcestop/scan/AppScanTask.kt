package app.forcestop.scan

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * Finds the apps a stopping tool may act on: the installed apps that are not stopped, leaving out
 * the whitelisted and the hidden ones. Flags widen the result:
 * [showImportedApps] this app itself too; [showUserApps] or [showSystemApps] system apps too
 * (callers pass their include-system switch in either); [showStoppedApps] apps already stopped too.
 * The scan runs in [scope], or on the IO dispatcher when none is given.
 */
class AppScanTask(
    private val context: Context,
    private val showImportedApps: Boolean,
    private val showUserApps: Boolean,
    private val showSystemApps: Boolean,
    private val showStoppedApps: Boolean,
    private val whitelistApps: List<String>,
    private val hiddenApps: List<String>,
    private val scope: CoroutineScope?
) {

    fun scan(): Deferred<List<ApplicationInfo>> =
        (scope ?: CoroutineScope(Dispatchers.IO)).async(Dispatchers.IO) { findApps() }

    fun startScan(): Deferred<List<ApplicationInfo>> = scan()

    private fun findApps(): List<ApplicationInfo> {
        val pm = context.packageManager
        val includeSystem = showUserApps || showSystemApps
        return pm.getInstalledApplications(PackageManager.GET_META_DATA).filter { info ->
            val system = info.flags and ApplicationInfo.FLAG_SYSTEM != 0
            val stopped = info.flags and ApplicationInfo.FLAG_STOPPED != 0
            (showImportedApps || info.packageName != context.packageName) &&
                (includeSystem || !system) &&
                (showStoppedApps || !stopped) &&
                info.packageName !in whitelistApps &&
                info.packageName !in hiddenApps
        }
    }
}
