/*
 * Holds one process-wide nullable string any caller may read or overwrite.
 */
package app.forcestop.util

object GlobalState {
    @JvmField
    var cachedValue: String? = null
}
