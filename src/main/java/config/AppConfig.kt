package config

/** Fixed settings of the running-apps screen. */
object AppConfig {

    /** How many times a day the notification permission dialog may be offered. */
    @JvmStatic
    fun defaultDialogShowNum(): Int = 2

    /** Packages listed by default when the filter changes: none besides the user's own whitelist. */
    @JvmStatic
    fun defaultApps(): List<String> = emptyList()
}
