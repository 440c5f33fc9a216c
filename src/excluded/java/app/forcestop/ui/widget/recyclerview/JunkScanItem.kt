package app.forcestop.ui.widget.recyclerview

import android.graphics.Rect
import android.view.View
import android.widget.CheckBox
import android.widget.Checkable
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import app.forcestop.bean.JunkCleanItemBean

import com.cookiedevs.killapps.R

import i3.b_2

import java.text.DecimalFormat

import k3.a_2

import app.forcestop.listener.MultiActionClickListener

import util.SizeFormatter

/**
 * 用于清理垃圾时的Item Adapter
 */
class JunkScanItem : a_2<JunkCleanItemBean>() {
    override fun b(): Int = R.layout.junk_child_item

    override fun d(viewHolder: b_2) {
        viewHolder.c(R.id.item_title, a?.labelName)
        val junkSz = a?.let {
            a!!.size
        } ?: 0
        val df = DecimalFormat("###.##")
        val formatSize: String
        // This uses the same strict 1024 steps as JunkCleaningItem: 1024 bytes shows "1024 B",
        // 1536 shows 1.5 KB.
        if (junkSz > 1024) {
            var showValue = junkSz.toFloat() / 1024
            formatSize = if (showValue > 1024) {
                showValue /= 1024
                if (showValue > 1024) {
                    SizeFormatter.format(df, (showValue / 1024), StringBuilder(), " GB")
                } else {
                    SizeFormatter.format(df, showValue, StringBuilder(), " MB")
                }
            } else {
                SizeFormatter.format(df, showValue, StringBuilder(), " KB")
            }
        } else {
            formatSize = "$junkSz B"
        }
        viewHolder.c(R.id.item_size, formatSize)
        if (a?.drawable != null) {
            (viewHolder.a(R.id.item_logo) as ImageView).setImageDrawable(
                a?.drawable)
        } else {
            viewHolder.b(R.id.item_logo, R.drawable.icon_junk_file)
        }

        // The check state is not stored on the item. It is read from the parent's checked list on
        // each bind, so toggling goes through the group.
        val parent = b as JunkScanGroup
        (viewHolder.a(R.id.item_check_box) as Checkable).isChecked =
            parent.k()
                .contains(this)

        // Only the item whose bean is flagged last shows view_last. A null bean counts as not
        // last.
        if (a?.isLastItem == true) {
            viewHolder.a(R.id.view_last).visibility = View.VISIBLE
        } else {
            viewHolder.a(R.id.view_last).visibility = View.GONE
        }

        val checkBox = viewHolder.a(R.id.item_check_box) as CheckBox
        checkBox.setOnClickListener(MultiActionClickListener(this, viewHolder))
    }

    override fun a(rect: Rect, state: RecyclerView.p_2, position: Int) {
        if (position == 0) {
            // Only position 0 gets a negative top of -100, pulling it upward. Other positions keep
            // the rect's existing top.
            rect.top = -100
        }
    }
}
