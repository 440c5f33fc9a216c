/*
 * A callable action that hides the anti-viral activity's loading state when invoked.
 */
package app.forcestop.ui.activity

class RefreshAntiViralAction(private val activity: AntiViralActivity) : () -> Unit {

    override fun invoke() {
        activity.hideLoading()
    }

}
