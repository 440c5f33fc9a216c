package app.forcestop.consent

import app.forcestop.MainApp
import app.forcestop.prefs.AppPrefs

/**
 * The hidden-apps list: package names the app scans leave out (CommonUtils.getRunningApps passes
 * it to AppScanTask as its black list). Kept in the preference store beside the whitelist.
 */
object ConsentManager {
    private const val KEY_BLACK_LIST = "key_black_list"

    fun getBlackListSet(): Set<String> =
        AppPrefs.getInstance(MainApp.instance).getMmkv(true)!!.decodeStringSet(KEY_BLACK_LIST, emptySet())!!
}
