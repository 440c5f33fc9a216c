/*
 * Wraps one card removal as a no-argument callback that asks the owner view model to remove the
 * card from its layout.
 */
package app.forcestop.permission

import androidx.appcompat.widget.LinearLayoutCompat
import widget.ResultRecommendCardView

class ApplyLayoutAction(private val owner: ResultPageRecommendViewModel, private val layout: LinearLayoutCompat, private val state: ResultRecommendCardView) : () -> Unit {
    override fun invoke() {
        owner.removeCard(layout, state)
    }
}
