package app.forcestop.ui.widget

import storage.WhitelistStore
import kotlinx.coroutines.CoroutineScope

/**
 * Save the whitelist.
 *
 * @param whitelisted list of whitelisted packages.
 */
private fun CoroutineScope.saveWhitelist(whitelisted: MutableSet<String>) {
    // one write at a time on this scope
    synchronized(this) {
        // The lock is per scope, so saves from different scopes can overlap.
        WhitelistStore.save(whitelisted)
    }
}
