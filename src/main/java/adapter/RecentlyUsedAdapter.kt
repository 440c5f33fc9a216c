package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cookiedevs.killapps.databinding.ItemRecentlyUsedBinding
import fragments.RecentlyUsedViewModel
import recent.RecentItem

/**
 * The toolkit tab's recently used tools; a tap opens the tool.
 */
class RecentlyUsedAdapter(private val fragment: RecentlyUsedViewModel) :
    RecyclerView.Adapter<RecentlyUsedAdapter.ViewHolder>() {

    /**
     * Filled by the observer of the toolkit view model, which also calls notifyDataSetChanged.
     */
    @JvmField
    val items = ArrayList<RecentItem>()

    class ViewHolder(val binding: ItemRecentlyUsedBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemRecentlyUsedBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.binding.ivRecentlyIcon.setImageResource(item.icon)
        holder.binding.tvRecentlyName.setText(item.title)
        holder.binding.root.setOnClickListener { fragment.openTool(item.type) }
    }
}
