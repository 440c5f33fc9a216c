package app.forcestop.ui.widget

import storage.WhitelistStore
import java.io.IOException

/**
 * Load the saved whitelist apps, or an empty set when reading fails.
 */
private fun loadWhitelist(): Set<String> = try {
    WhitelistStore.load()
} catch (e: IOException) {
    // A read failure means no app counts as whitelisted.
    emptySet()
}
