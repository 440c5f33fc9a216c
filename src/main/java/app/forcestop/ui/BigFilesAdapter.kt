/*
 * Shows media files in a RecyclerView, each with its name, formatted size, a check box and an icon
 * that depends on the category. Callers fill items and set category before binding. checkedStates
 * remembers checks by adapter position. RowClickListener toggles a row, records the new state
 * here, calls onItemCheck and recolors the row. Image and video rows also get a
 * MediaStorageClickListener on their icon card.
 */
package app.forcestop.ui

import android.graphics.Color
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.forcestop.bean.MediaType
import app.mediastorage.MediaStorageInfo
import com.bumptech.glide.Glide
import com.cookiedevs.killapps.R
import com.google.android.material.card.MaterialCardView
import app.forcestop.util.CommonUtils
import androidx.viewbinding.ViewBindings
import com.cookiedevs.killapps.databinding.ItemBigFilesDetailBinding

class BigFilesAdapter(
    val onItemCheck: (MediaStorageInfo, Boolean) -> Unit,
    val onItemClick: (MediaStorageInfo) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = mutableListOf<MediaStorageInfo>()
    var category: MediaType = MediaType.OTHER
    /**
     * Keyed by adapter position rather than by item, so any change to items has to be matched
     * here. A missing key reads as false.
     */
    val checkedStates = SparseBooleanArray()

    override fun getItemCount(): Int = items.size

    /**
     * Binds views by hand. Each required child is looked up in turn, and missingId follows the one
     * being checked, so the exception names the first child that is not found.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_big_files_detail, parent, false)
        var missingId = R.id.card_icon
        val cardIcon = ViewBindings.findChildViewById<View>(view, R.id.card_icon) as MaterialCardView?
        if (cardIcon != null) {
            missingId = R.id.check_box
            val checkBox = ViewBindings.findChildViewById<View>(view, R.id.check_box) as AppCompatCheckBox?
            if (checkBox != null) {
                missingId = R.id.iv_icon
                val ivIcon = ViewBindings.findChildViewById<View>(view, R.id.iv_icon) as AppCompatImageView?
                if (ivIcon != null) {
                    missingId = R.id.tv_file_name
                    val tvFileName = ViewBindings.findChildViewById<View>(view, R.id.tv_file_name) as TextView?
                    if (tvFileName != null) {
                        missingId = R.id.tv_file_size
                        val tvFileSize = ViewBindings.findChildViewById<View>(view, R.id.tv_file_size) as TextView?
                        if (tvFileSize != null) {
                            val binding = ItemBigFilesDetailBinding(view as ConstraintLayout, cardIcon, checkBox, ivIcon, tvFileName, tvFileSize)
                            return BigFileViewHolder(binding)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val binding = (holder as BigFileViewHolder).binding

        binding.tvFileName.text = item.displayName
        binding.tvFileSize.text = CommonUtils.formatBytes(item.size)
        // Restores the check from checkedStates, because holders are reused across positions.
        binding.checkBox.isChecked = checkedStates.get(position)

        // Ordinals of MediaType: image, video, audio, apk, other file
        when (category.ordinal) {
            0 -> {
                Glide.with(binding.ivIcon).load(item.contentUri)
                    .placeholder(R.drawable.icon_big_file_clean_image)
                    .thumbnail(0.33f)
                    .centerCrop()
                    .into(binding.ivIcon)
                binding.cardIcon.setCardBackgroundColor(Color.parseColor("#623FD5"))
                // Only image and video cards get a listener here; a recycled card of any other
                // category keeps whatever listener it already had.
                binding.cardIcon.setOnClickListener(MediaStorageClickListener(this, item, 0))
            }
            1 -> {
                Glide.with(binding.ivIcon).load(item.contentUri)
                    .thumbnail(0.33f)
                    .placeholder(R.drawable.icon_big_file_clean_video)
                    .centerCrop()
                    .into(binding.ivIcon)
                binding.cardIcon.setCardBackgroundColor(Color.parseColor("#539DD4"))
                binding.cardIcon.setOnClickListener(MediaStorageClickListener(this, item, 1))
            }
            2 -> {
                binding.ivIcon.setImageResource(R.drawable.icon_big_file_clean_audio)
                binding.cardIcon.setCardBackgroundColor(Color.parseColor("#C72AFF"))
            }
            3 -> {
                binding.ivIcon.setImageResource(R.drawable.icon_big_file_clean_apk)
                binding.cardIcon.setCardBackgroundColor(Color.parseColor("#53D4AD"))
            }
            4 -> {
                binding.ivIcon.setImageResource(R.drawable.icon_big_file_clean_file)
                binding.cardIcon.setCardBackgroundColor(Color.parseColor("#FF792A"))
            }
        }

        // A new listener is made on each bind and captures this position and item, so a click
        // toggles the box and stores the result under this position.
        binding.root.setOnClickListener(RowClickListener(binding, this, position, item))
        val root = binding.root
        updateBackground(binding, root)
    }
    
    /**
     * Sets the row background from the check box state; it is called on bind and again after each
     * click toggles the box.
     */
    fun updateBackground(binding: ItemBigFilesDetailBinding, view: View) {
        if (binding.checkBox.isChecked) {
            view.setBackgroundColor(Color.parseColor("#992B316D"))
        } else {
            view.setBackgroundColor(Color.parseColor("#FF191C3A"))
        }
    }

    inner class BigFileViewHolder(val binding: ItemBigFilesDetailBinding) : RecyclerView.ViewHolder(binding.root)

}
