/*
 * A callable action that finishes the result activity it holds when invoked.
 */
package app.forcestop.ui.activity

class FinishResultActivityAction(private val activity: KillingAppsResultActivity) : () -> Unit {

    override fun invoke() {
        activity.finish()
    }

}
