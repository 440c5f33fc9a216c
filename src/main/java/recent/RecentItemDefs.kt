package recent

import app.forcestop.page.PageType
import com.cookiedevs.killapps.R

/**
 * The nine tools that can show up as recently used.
 */
object RecentItemDefs {
    val antiVirusItem = lazy { RecentItem(R.drawable.toolkit_virus, R.string.tool_anti_virus, PageType.ANTI_VIRUS) }
    val junkCleanItem = lazy { RecentItem(R.drawable.toolkit_junk, R.string.tool_junk_clean, PageType.JUNK_CLEAN) }
    val cpuCoolerItem = lazy { RecentItem(R.drawable.toolkit_cpu, R.string.tool_cpu_cooler, PageType.CPU_COOLER) }
    val batterySaverItem = lazy { RecentItem(R.drawable.toolkit_battery, R.string.tool_battery_saver, PageType.BATTERY_SAVER) }
    val phoneBoostItem = lazy { RecentItem(R.drawable.toolkit_boost, R.string.tool_phone_boost, PageType.PHONE_BOOST) }
    val wifiDetectItem = lazy { RecentItem(R.drawable.toolkit_wifi, R.string.tool_wifi_scan, PageType.WIFI_DETECT) }
    val bigFilesItem = lazy { RecentItem(R.drawable.toolkit_big_files, R.string.tool_big_files, PageType.BIG_FILES) }
    val forceKillItem = lazy { RecentItem(R.drawable.toolkit_force_stop, R.string.tool_force_stop, PageType.FORCE_KILL) }
    val deviceInfoItem = lazy { RecentItem(R.drawable.toolkit_device_info, R.string.tool_device_info, PageType.DEVICE_INFO) }
}
