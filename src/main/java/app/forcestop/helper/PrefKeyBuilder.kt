package app.forcestop.helper

import app.forcestop.page.PageType

/**
 * Builds the preference key of one page's value, e.g. the call or finish time of a tool page.
 */
object PrefKeyBuilder {
    @JvmStatic
    fun buildKey(prefix: String, type: PageType): String = prefix + "_" + type.name
}
