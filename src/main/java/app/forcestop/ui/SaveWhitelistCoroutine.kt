/*
 * Suspending entry point that stores the whitelist adapter's internalState to local storage.
 */
package app.forcestop.ui

import app.forcestop.ui.widget.WhitelistAppsListRecyclerViewAdapter

suspend fun WhitelistAppsListRecyclerViewAdapter.saveWhitelistToLocalStorage() {
    internalState.saveToLocalStorage()
}
