/*
 * One click listener type serves two roles, chosen by kind: 0 for a big-files row and 1 for the
 * whitelist group header. Each constructor stores its arguments in the untyped target, owner and
 * extra fields. onClick casts them back according to kind, so a mismatch between kind and field
 * contents throws ClassCastException.
 */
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
    val target: Any
    val owner: Any
    val position: Int
    val extra: Any?
    val kind: Int

    // Row of the big files list
    constructor(binding: ItemBigFilesDetailBinding, adapter: BigFilesAdapter, position: Int, item: MediaStorageInfo) {
        this.kind = 0
        this.target = binding
        this.owner = adapter
        this.position = position
        this.extra = item
    }
    
    // Group header of the whitelist; position is the number of whitelisted apps
    constructor(adapter: WhitelistAppsListRecyclerViewAdapter, holder: WhitelistAppsListRecyclerViewAdapter.HeaderViewHolder, resources: Resources, position: Int) {
        this.kind = 1
        this.target = adapter
        this.owner = holder
        this.extra = resources
        this.position = position
    }

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val binding = target as ItemBigFilesDetailBinding
                val adapter = owner as BigFilesAdapter
                val info = extra as MediaStorageInfo
                
                val checkBox = binding.checkBox
                // Toggles the box and stores the new state under the bound position so a rebind
                // shows it. Then it notifies the adapter's callback and recolors v, which is the
                // row root.
                checkBox.isChecked = !checkBox.isChecked
                adapter.checkedStates.put(position, binding.checkBox.isChecked)
                adapter.onItemCheck.invoke(info, binding.checkBox.isChecked)
                adapter.updateBackground(binding, v)
            }
            else -> {
                val adapter = target as WhitelistAppsListRecyclerViewAdapter
                val holder = owner as WhitelistAppsListRecyclerViewAdapter.HeaderViewHolder
                val resources = extra as Resources
                
                val APP_HEADER = WhitelistAppsListRecyclerViewAdapter.HeaderViewHolder.VIEW_TYPE
                val clickedHeader = v as ListGroupHeader
                
                // Collapsing uses internalState.collapsedState(). Expanding builds a Snapshot of
                // both lists while holding the state's lock, so the two lists are read together.
                if (clickedHeader.isExpanded) {
                    adapter.currentState = adapter.internalState.collapsedState()
                    adapter.collapsed = true
                } else {
                    val state = adapter.internalState
                    adapter.currentState = synchronized(state) {
                        WhitelistAppsListRecyclerViewAdapter.InternalState.Snapshot(state.firstList, state.secondList, state)
                    }
                    adapter.collapsed = false
                }
                
                // The flag flips only after the state swap, so the check above saw the state from
                // before this click.
                clickedHeader.setExpanded(!clickedHeader.isExpanded)
                
                val label = holder.binding.header
                // Resets the title with the whitelisted count passed in as position;
                // notifyDataSetChanged then redraws every row for the new state.
                label.setText(resources.getString(R.string.whitelisted_apps, position))
                
                adapter.notifyDataSetChanged()
            }
        }
    }
}
