package app.forcestop.viewmodel

import app.forcestop.permission.refreshRecentlyDataCoroutine
import fragments.RecentlyUsedViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Reloads the toolkit tab's recently used tools; launched in the tab's lifecycle scope when a
 * reload is requested.
 */
class RecentlyUsedCoroutine(private val fragment: RecentlyUsedViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        refreshRecentlyDataCoroutine(fragment.toolkitViewModel, fragment.requireContext())
    }
}
