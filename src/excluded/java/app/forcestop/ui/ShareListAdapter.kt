/*
 * Shows a list of ShareItem entries in a RecyclerView, with one row per item holding an icon and a
 * title. onCreateViewHolder inflates list_share_item and wraps its binding in a ShareViewHolder,
 * which keeps the three views it needs. onBindViewHolder then fills each row and attaches a
 * MultiActionClickListener built from that item and the adapter's context.
 */
package app.forcestop.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.cookiedevs.killapps.R
import com.cookiedevs.killapps.databinding.ListShareItemBinding
import g2.ShareItem
import app.forcestop.listener.MultiActionClickListener

class ShareListAdapter(
    val items: List<ShareItem>,
    val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Looks up its views once, when the holder is built, so each later bind only sets values on
     * them.
     */
    class ShareViewHolder(binding: ListShareItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val shareIcon: AppCompatImageView
        val title: AppCompatTextView
        val divider: View

        companion object {
            const val TYPE_ITEM: Int = 0
        }

        init {
            shareIcon = binding.shareItemIcon
            title = binding.shareItemTitle
            divider = binding.shareItemDivider
        }
    }

    public override fun getItemCount(): Int {
        return items.size
    }

    public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates ShareViewHolder; any other
        // holder type here would throw ClassCastException.
        val shareViewHolder = holder as ShareViewHolder
        val item = items.get(position)
        shareViewHolder.shareIcon.setImageResource(item.icon)
        shareViewHolder.title.text = item.title
        // Hides only the last row's divider, so with 3 items position 2 gets INVISIBLE. Every
        // other row sets VISIBLE again because a recycled holder may still carry INVISIBLE.
        shareViewHolder.divider
            .setVisibility(if (position == getItemCount() - 1) View.INVISIBLE else View.VISIBLE)
        // A fresh listener is set on each bind, so a recycled row acts on its current item rather
        // than the one it showed before.
        shareViewHolder.itemView
            .setOnClickListener(MultiActionClickListener(item, context))
    }

    /**
     * attachToRoot is false because RecyclerView adds the row view to the parent itself.
     */
    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ShareViewHolder(
            ListShareItemBinding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.list_share_item, parent, false)
            )
        )
    }
}
