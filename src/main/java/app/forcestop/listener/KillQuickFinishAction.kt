/*
 * Closes the given quick-kill activity when invoked as a callback.
 */
package app.forcestop.listener

import app.forcestop.ui.activity.KillQuickActivity

class KillQuickFinishAction(private val activity: KillQuickActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
