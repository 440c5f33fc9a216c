package app.forcestop.listener

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.forcestop.ui.activity.ForceKillActivity
import app.forcestop.ui.activity.WhitelistActivity

/**
 * Mode 0 closes the screen and, if needReturnForceKill is set, opens the force-kill screen
 * first. Any other mode scrolls the list back to the top.
 */
class WhitelistClickListener constructor(
    private val activity: WhitelistActivity,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                if (activity.needReturnForceKill) {
                    ForceKillActivity.startActivity(activity, "")
                }
                activity.finish()
            }
            else -> {
                val layoutManager = activity.getBinding().recyclerView.layoutManager as LinearLayoutManager
                val position = layoutManager.findFirstVisibleItemPosition()
                // This is twice the number of attached child views. For example, 8 attached rows
                // give 16.
                val jumpPosition = activity.getBinding().recyclerView.childCount * 2
                // Jump close to the top first so the smooth scroll stays short
                if (position > jumpPosition) {
                    activity.getBinding().recyclerView.scrollToPosition(jumpPosition)
                }
                activity.getBinding().recyclerView.smoothScrollToPosition(0)
            }
        }
    }
}
