/*
 * Binds one child row under a JunkScanGroup. It shows the bean's label, its size scaled from bytes
 * to KB, MB or GB, and an icon, falling back to a default when the bean has none. The checkbox
 * state is read from the parent group's selectItems. Clicks on the checkbox go to
 * MultiActionClickListener. The last row of a group shows an extra view_last view.
 */
package app.forcestop.ui.widget.recyclerview

import android.graphics.Rect
import android.view.View
import android.widget.CheckBox
import android.widget.Checkable
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import app.forcestop.bean.JunkCleanItemBean

import com.cookiedevs.killapps.R

import com.baozi.treerecyclerview.base.ViewHolder

import java.text.DecimalFormat

import com.baozi.treerecyclerview.item.TreeItem

import app.forcestop.listener.MultiActionClickListener

import app.media.search.FormatUtil

/**
 * 用于清理垃圾时的Item Adapter
 */
class JunkScanItem : TreeItem<JunkCleanItemBean>() {
    override fun getLayoutId(): Int = R.layout.junk_child_item

    override fun onBindViewHolder(viewHolder: ViewHolder) {
        viewHolder.setText(R.id.item_title, data?.labelName)
        // Null data is treated as 0 bytes.
        val junkSz = data?.let {
            data!!.size
        } ?: 0
        val df = DecimalFormat("###.##")
        val formatSize: String
        // For example, 5,000,000 bytes gives 4882.8 after one division and about 4.77 after the
        // second, which is passed with " MB".
        if (junkSz > 1024) {
            var showValue = junkSz.toFloat() / 1024
            formatSize = if (showValue > 1024) {
                showValue /= 1024
                if (showValue > 1024) {
                    FormatUtil.format(df, (showValue / 1024), StringBuilder(), " GB")
                } else {
                    FormatUtil.format(df, showValue, StringBuilder(), " MB")
                }
            } else {
                FormatUtil.format(df, showValue, StringBuilder(), " KB")
            }
        } else {
            formatSize = "$junkSz B"
        }
        viewHolder.setText(R.id.item_size, formatSize)
        if (data?.drawable != null) {
            (viewHolder.getView<ImageView>(R.id.item_logo)).setImageDrawable(
                data?.drawable)
        } else {
            viewHolder.setImageResource(R.id.item_logo, R.drawable.icon_junk_file)
        }

        // The cast holds only when the item was created by JunkScanGroup.initChild, which passes
        // the group as parent.
        val parent = parentItem as JunkScanGroup
        (viewHolder.getView<CheckBox>(R.id.item_check_box) as Checkable).isChecked =
            parent.selectItems
                .contains(this)

        // The last-item flag comes from the bean itself, not from this item's position.
        if (data?.isLastItem == true) {
            viewHolder.getView<View>(R.id.view_last).visibility = View.VISIBLE
        } else {
            viewHolder.getView<View>(R.id.view_last).visibility = View.GONE
        }

        val checkBox = viewHolder.getView<CheckBox>(R.id.item_check_box)
        checkBox.setOnClickListener(MultiActionClickListener(this, viewHolder))
    }

    override fun getItemOffsets(rect: Rect, state: RecyclerView.LayoutParams, position: Int) {
        if (position == 0) {
            // The first child is pulled up 100 px, so it overlaps the area above it.
            rect.top = -100
        }
    }
}
