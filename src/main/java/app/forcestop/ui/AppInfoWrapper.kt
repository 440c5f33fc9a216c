/*
 * Wraps an ApplicationInfo, fills in its display label on request, and identifies wrappers by
 * package name alone. load fetches the info from a PackageManager, which throws
 * NameNotFoundException for an unknown package, and then calls loadDetails. loadDetails reads the
 * label through MainApp.instance's package manager and throws if that instance is null.
 */
package app.forcestop.ui

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import app.forcestop.MainApp

class AppInfoWrapper(val info: ApplicationInfo) {
    var label: String? = null

    fun loadDetails() {
        val pm = MainApp.instance!!.packageManager
        label = info.loadLabel(pm).toString()
        // The loaded icon is not kept
        info.loadIcon(pm)
    }

    /**
     * Equality and hash use only packageName, so two wrappers for one package are equal even when
     * their labels differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AppInfoWrapper

        if (info.packageName != other.info.packageName) return false

        return true
    }

    override fun hashCode(): Int {
        return info.packageName.hashCode()
    }
    
    companion object {
        suspend fun load(pm: PackageManager, pkgName: String): AppInfoWrapper {
            val info = pm.getApplicationInfo(pkgName, PackageManager.GET_META_DATA)
            val wrapper = AppInfoWrapper(info)
            wrapper.loadDetails()
            return wrapper
        }
    }
}
