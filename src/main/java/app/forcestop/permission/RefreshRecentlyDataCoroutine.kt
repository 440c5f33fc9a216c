package app.forcestop.permission

import android.content.Context
import app.forcestop.page.PageType as BatteryType
import app.forcestop.helper.PrefKeyBuilder
import app.forcestop.prefs.AppPrefs
import recent.RecentItem
import recent.RecentItemDefs

fun refreshRecentlyDataCoroutine(viewModel: ToolkitViewModel, context: Context) {
    val scoreList = viewModel.recentItems
    var scoreId1 = AppPrefs.getInstance(context).getLong(false, PrefKeyBuilder.buildKey("function_page_call_time", BatteryType.ANTI_VIRUS), 0L)
    val scoreId2 = AppPrefs.getInstance(context).getLong(false, PrefKeyBuilder.buildKey("function_page_call_time", BatteryType.JUNK_CLEAN), 0L)
    val scoreId3 = AppPrefs.getInstance(context).getLong(false, PrefKeyBuilder.buildKey("function_page_call_time", BatteryType.CPU_COOLER), 0L)
    val scoreId4 = AppPrefs.getInstance(context).getLong(false, PrefKeyBuilder.buildKey("function_page_call_time", BatteryType.BATTERY_SAVER), 0L)
    val scoreId5 = AppPrefs.getInstance(context).getLong(false, PrefKeyBuilder.buildKey("function_page_call_time", BatteryType.PHONE_BOOST), 0L)
    val scoreId6 = AppPrefs.getInstance(context).getLong(false, PrefKeyBuilder.buildKey("function_page_call_time", BatteryType.WIFI_DETECT), 0L)
    val scoreId7 = AppPrefs.getInstance(context).getLong(false, PrefKeyBuilder.buildKey("function_page_call_time", BatteryType.BIG_FILES), 0L)
    val scoreId8 = AppPrefs.getInstance(context).getLong(false, PrefKeyBuilder.buildKey("function_page_call_time", BatteryType.FORCE_KILL), 0L)
    val scoreId9 = AppPrefs.getInstance(context).getLong(false, PrefKeyBuilder.buildKey("function_page_call_time", BatteryType.DEVICE_INFO), 0L)
    val scoreSet = arrayOf(scoreId1,scoreId2,scoreId3,scoreId4,scoreId5,scoreId6,scoreId7,scoreId8,scoreId9)
    // After the ascending sort, index 5 is the sixth-smallest of the nine times. The strict >
    // below keeps at most three features, and ties with the threshold drop out. Example:
    // [0,0,0,0,0,0,10,20,30] gives a threshold of 0 and three items. If only two features were
    // ever used (never used reads as 0), the threshold is still 0 and only those two are shown.
    scoreSet.sort()
    // Only items used more recently than the sixth-oldest call time are shown
    val scoreLine = scoreSet[5]
    val scoreArrayList = ArrayList<RecentItem>()
    if (scoreId1 > scoreLine) {
        scoreArrayList.add(RecentItemDefs.antiVirusItem.value)
    }
    if (scoreId2 > scoreLine) {
        scoreArrayList.add(RecentItemDefs.junkCleanItem.value)
    }
    if (scoreId3 > scoreLine) {
        scoreArrayList.add(RecentItemDefs.cpuCoolerItem.value)
    }
    if (scoreId4 > scoreLine) {
        scoreArrayList.add(RecentItemDefs.batterySaverItem.value)
    }
    if (scoreId5 > scoreLine) {
        scoreArrayList.add(RecentItemDefs.phoneBoostItem.value)
    }
    if (scoreId6 > scoreLine) {
        scoreArrayList.add(RecentItemDefs.wifiDetectItem.value)
    }
    if (scoreId7 > scoreLine) {
        scoreArrayList.add(RecentItemDefs.bigFilesItem.value)
    }
    if (scoreId8 > scoreLine) {
        scoreArrayList.add(RecentItemDefs.forceKillItem.value)
    }
    if (scoreId9 > scoreLine) {
        scoreArrayList.add(RecentItemDefs.deviceInfoItem.value)
    }
    // Items go in fixed feature order, not by recency, and replace the whole list.
    scoreList.value = scoreArrayList
}
