/*
 * Calls the activity's companion forceKillClean, inside go, when invoked.
 */
package app.forcestop.listener

import app.forcestop.ui.activity.ForceKillActivity
import app.forcestop.util.go

internal class ForceKillCleanCoroutine(
    private val activity: ForceKillActivity
) {
    suspend operator fun invoke() {
        go { ForceKillActivity.forceKillClean(activity) }
    }
}
