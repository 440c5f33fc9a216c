package app.forcestop.listener

import app.forcestop.ui.activity.JunkCleanActivity

/**
 * Given to the result page: once the junk result has been shown, the junk screen closes.
 */
class JunkCleanCallback(private val activity: JunkCleanActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
