/*
 * Lists junk entries in a RecyclerView, showing each bean's label, its drawable (or a default junk
 * icon) and its size in readable units. Callers fill items directly. Every row's check box is
 * shown checked and cannot be clicked, so this adapter keeps no per-item check state.
 */
package app.forcestop.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.forcestop.bean.JunkCleaningBean
import com.cookiedevs.killapps.R
import androidx.viewbinding.ViewBindings
import com.cookiedevs.killapps.databinding.JunkChildItemBinding
import java.text.DecimalFormat

class JunkAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = mutableListOf<JunkCleaningBean>()

    /**
     * Views are bound by hand; missingId follows the child being looked up, so the thrown message
     * names the first missing one.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.junk_child_item, parent, false)
        var missingId = R.id.item_check_box
        val itemCheckBox = ViewBindings.findChildViewById<View>(view, R.id.item_check_box) as AppCompatCheckBox?
        if (itemCheckBox != null) {
            missingId = R.id.item_logo
            val itemLogo = ViewBindings.findChildViewById<View>(view, R.id.item_logo) as AppCompatImageView?
            if (itemLogo != null) {
                missingId = R.id.item_size
                val itemSize = ViewBindings.findChildViewById<View>(view, R.id.item_size) as AppCompatTextView?
                if (itemSize != null) {
                    missingId = R.id.item_title
                    val itemTitle = ViewBindings.findChildViewById<View>(view, R.id.item_title) as AppCompatTextView?
                    if (itemTitle != null) {
                        missingId = R.id.view_last
                        val viewLast: View? = ViewBindings.findChildViewById<View>(view, R.id.view_last)
                        if (viewLast != null) {
                            val binding = JunkChildItemBinding(view as LinearLayout, itemCheckBox, itemLogo, itemSize, itemTitle, viewLast)
                            return JunkViewHolder(binding)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are left unbound.
        if (holder is JunkViewHolder) {
            val bean = items[position]
            with(holder.binding) {
                itemTitle.text = bean.labelName

                val itemLogo = this.itemLogo
                if (bean.drawable != null) {
                    itemLogo.setImageDrawable(bean.drawable)
                } else {
                    itemLogo.setImageResource(R.drawable.icon_junk_file)
                }

                val itemSize: TextView = this.itemSize
                val size = bean.size
                // "###.##" keeps at most two decimals and drops trailing zeros, so 2.5 prints as
                // "2.5" and 3.0 as "3".
                val format = DecimalFormat("###.##")
                val bytesPerKb = 1024L
                val displaySize: String
                // Sizes up to and including 1024 print in bytes, so 1024 gives "1024 B". Above
                // that, the size is divided by 1024 with integer division and then by 1024 again
                // while it stays over 1024, stopping at GB. For example, 5,000,000 bytes gives
                // 4882 KB, then 4882/1024 ≈ 4.77, printed as "4.77 MB". Values past 1024 GB stay
                // in GB.
                if (size > bytesPerKb) {
                    var scaledSize = (size / bytesPerKb).toFloat()
                    val unitStep = 1024f
                    val unit: String
                    if (scaledSize > unitStep) {
                        scaledSize /= unitStep
                        if (scaledSize > unitStep) {
                            scaledSize /= unitStep
                            unit = " GB"
                        } else {
                            unit = " MB"
                        }
                    } else {
                        unit = " KB"
                    }
                    displaySize = format.format(scaledSize) + unit
                } else {
                    displaySize = "$size B"
                }
                itemSize.text = displaySize

                val itemCheckBox = this.itemCheckBox
                // Forced on each bind, so the check mark never depends on the item.
                itemCheckBox.isChecked = true
                itemCheckBox.isClickable = false
            }
        }
    }

    override fun getItemCount(): Int = items.size

    inner class JunkViewHolder(val binding: JunkChildItemBinding) : RecyclerView.ViewHolder(binding.root)
}
