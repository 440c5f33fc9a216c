package app.forcestop.ui

import android.content.res.Resources
import android.view.View
import app.forcestop.ui.widget.WhitelistAppsListRecyclerViewAdapter
import app.forcestop.ui.widget.view.ListGroupHeader
import app.mediastorage.MediaStorageInfo
import com.cookiedevs.killapps.R
import com.cookiedevs.killapps.databinding.ItemBigFilesDetailBinding

/**
 * Click listener shared by the big files list rows and the whitelist group header.
 */
class RowClickListener : View.OnClickListener {
    /**
     * The fields are typed Any and cast back in onClick by kind: 0 for a big files row, 1 for the
     * whitelist header.
     */
    val target: Any
    val owner: Any
    val position: Int
    val extra: Any?
    val kind: Int

    // Row of the big files list
    constructor(view: ItemBigFilesDetailBinding, adapter: BigFilesAdapter, position: Int, item: MediaStorageInfo) {
        this.kind = 0
        this.target = view
        this.owner = adapter
        this.position = position
        this.extra = item
    }
    
    // Group header of the whitelist; position is the number of whitelisted apps
    constructor(binding: WhitelistAppsListRecyclerViewAdapter, holder: WhitelistAppsListRecyclerViewAdapter.HeaderViewHolder, context: Resources, position: Int) {
        this.kind = 1
        this.target = binding
        this.owner = holder
        this.extra = context
        this.position = position
    }

    /**
     * Any kind other than 0 takes the header branch, so its casts must match the second
     * constructor.
     */
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val b = target as ItemBigFilesDetailBinding
                val adapter = owner as BigFilesAdapter
                val info = extra as MediaStorageInfo
                
                val checkBox = b.checkBox
                // The box is toggled first, so checkedStates, the callback and the background all
                // see the new value.
                checkBox.isChecked = !checkBox.isChecked
                adapter.checkedStates.put(position, b.checkBox.isChecked)
                adapter.onItemCheck.invoke(info, b.checkBox.isChecked)
                adapter.updateBackground(b, v)
            }
            else -> {
                val binding = target as WhitelistAppsListRecyclerViewAdapter
                val holder = owner as WhitelistAppsListRecyclerViewAdapter.HeaderViewHolder
                val context = extra as Resources
                
                val APP_HEADER = WhitelistAppsListRecyclerViewAdapter.HeaderViewHolder.VIEW_TYPE
                val ivExpand = v as ListGroupHeader
                
                // isExpanded still holds the pre-click state here. Open collapses to the collapsed
                // state. Closed takes a snapshot of both lists, read while holding the state's
                // lock.
                if (ivExpand.isExpanded) {
                    binding.currentState = binding.internalState.collapsedState()
                    binding.collapsed = true
                } else {
                    val state = binding.internalState
                    binding.currentState = synchronized(state) {
                        WhitelistAppsListRecyclerViewAdapter.InternalState.Snapshot(state.firstList, state.secondList, state)
                    }
                    binding.collapsed = false
                }
                
                // The expanded flag flips only after currentState and collapsed are set.
                ivExpand.setExpanded(!ivExpand.isExpanded)
                
                val label = holder.binding.header as ListGroupHeader
                // The count shown is the one passed in at construction. It is not recounted on
                // click.
                label.setText(context.getString(R.string.whitelisted_apps, position))
                
                binding.notifyDataSetChanged()
            }
        }
    }
}
