package app.forcestop.page

/** The page (tool) an activity shows; also the key of its result page and its call/finish times. */
enum class PageType {
    NOTHING,
    FORCE_KILL,
    PHONE_BOOST,
    CPU_COOLER,
    BATTERY_SAVER,
    JUNK_CLEAN,
    ANTI_VIRUS,
    WIFI_DETECT,
    BIG_FILES,
    DEVICE_INFO,
    CUSTOM_SCAN
}
