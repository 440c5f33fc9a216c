/*
 * Builds the recent-tools list from the stored last-call times of nine function pages. Each time
 * is read from AppPrefs under a key built from a shared prefix and the page type, and it is 0 when
 * absent. The times are sorted to find a cutoff. Every page whose time is strictly above the
 * cutoff adds its RecentItem to a list, which is posted to the view model's recentItems.
 */
package app.forcestop.permission

import android.content.Context
import app.forcestop.page.PageType
import app.forcestop.helper.PrefKeyBuilder
import app.forcestop.prefs.AppPrefs
import recent.RecentItem
import recent.RecentItemDefs

fun refreshRecentlyDataCoroutine(viewModel: ToolkitViewModel, context: Context) {
    val scoreList = viewModel.recentItems
    // Pages never opened read as 0 and so sort to the front of the array.
    var antiVirusCallTime = AppPrefs.getInstance(context).getLong(false, PrefKeyBuilder.buildKey("function_page_call_time", PageType.ANTI_VIRUS), 0L)
    val junkCleanCallTime = AppPrefs.getInstance(context).getLong(false, PrefKeyBuilder.buildKey("function_page_call_time", PageType.JUNK_CLEAN), 0L)
    val cpuCoolerCallTime = AppPrefs.getInstance(context).getLong(false, PrefKeyBuilder.buildKey("function_page_call_time", PageType.CPU_COOLER), 0L)
    val batterySaverCallTime = AppPrefs.getInstance(context).getLong(false, PrefKeyBuilder.buildKey("function_page_call_time", PageType.BATTERY_SAVER), 0L)
    val phoneBoostCallTime = AppPrefs.getInstance(context).getLong(false, PrefKeyBuilder.buildKey("function_page_call_time", PageType.PHONE_BOOST), 0L)
    val wifiDetectCallTime = AppPrefs.getInstance(context).getLong(false, PrefKeyBuilder.buildKey("function_page_call_time", PageType.WIFI_DETECT), 0L)
    val bigFilesCallTime = AppPrefs.getInstance(context).getLong(false, PrefKeyBuilder.buildKey("function_page_call_time", PageType.BIG_FILES), 0L)
    val forceKillCallTime = AppPrefs.getInstance(context).getLong(false, PrefKeyBuilder.buildKey("function_page_call_time", PageType.FORCE_KILL), 0L)
    val deviceInfoCallTime = AppPrefs.getInstance(context).getLong(false, PrefKeyBuilder.buildKey("function_page_call_time", PageType.DEVICE_INFO), 0L)
    val scoreSet = arrayOf(antiVirusCallTime,junkCleanCallTime,cpuCoolerCallTime,batterySaverCallTime,phoneBoostCallTime,wifiDetectCallTime,bigFilesCallTime,forceKillCallTime,deviceInfoCallTime)
    scoreSet.sort()
    // Only items used more recently than the sixth-oldest call time are shown
    val scoreLine = scoreSet[5]
    val scoreArrayList = ArrayList<RecentItem>()
    // Items are appended in this fixed page order, not sorted by call time.
    if (antiVirusCallTime > scoreLine) {
        scoreArrayList.add(RecentItemDefs.antiVirusItem.value)
    }
    if (junkCleanCallTime > scoreLine) {
        scoreArrayList.add(RecentItemDefs.junkCleanItem.value)
    }
    if (cpuCoolerCallTime > scoreLine) {
        scoreArrayList.add(RecentItemDefs.cpuCoolerItem.value)
    }
    if (batterySaverCallTime > scoreLine) {
        scoreArrayList.add(RecentItemDefs.batterySaverItem.value)
    }
    if (phoneBoostCallTime > scoreLine) {
        scoreArrayList.add(RecentItemDefs.phoneBoostItem.value)
    }
    if (wifiDetectCallTime > scoreLine) {
        scoreArrayList.add(RecentItemDefs.wifiDetectItem.value)
    }
    if (bigFilesCallTime > scoreLine) {
        scoreArrayList.add(RecentItemDefs.bigFilesItem.value)
    }
    if (forceKillCallTime > scoreLine) {
        scoreArrayList.add(RecentItemDefs.forceKillItem.value)
    }
    if (deviceInfoCallTime > scoreLine) {
        scoreArrayList.add(RecentItemDefs.deviceInfoItem.value)
    }
    // This uses the LiveData value setter, so the function must run on the main thread.
    scoreList.value = scoreArrayList
}
