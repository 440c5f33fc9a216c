/*
 * Binds one row of a junk-cleaning list. It shows the bean's label, its size scaled to B, KB, MB
 * or GB, and its drawable, falling back to a generic file icon when the bean has none. The row's
 * checkbox is shown checked and cannot be clicked.
 */
package app.forcestop.ui.widget.recyclerview

import android.widget.CheckBox
import android.widget.Checkable
import android.widget.ImageView

import app.forcestop.bean.JunkCleaningBean

import com.cookiedevs.killapps.R

import com.baozi.treerecyclerview.base.ViewHolder

import java.text.DecimalFormat

import com.baozi.treerecyclerview.item.TreeItem

import app.media.search.FormatUtil

class JunkCleaningItem : TreeItem<JunkCleaningBean>() {
    override fun getLayoutId(): Int = R.layout.junk_child_item

    override fun onBindViewHolder(viewHolder: ViewHolder) {
        viewHolder.setText(R.id.item_title, data?.labelName)
        // A null bean counts as size 0, so the row shows "0 B".
        val junkSz = data?.let {
            data!!.size
        } ?: 0
        // The pattern keeps at most two fraction digits and drops trailing zeros.
        val df = DecimalFormat("###.##")
        val formatSize: String
        // The comparison is strict, so exactly 1024 bytes shows as "1024 B". For example,
        // 3,145,728 bytes becomes 3072 after one division, then 3 after a second, and takes the MB
        // branch.
        if (junkSz > 1024) {
            var showValue = junkSz.toFloat() / 1024
            formatSize = if (showValue > 1024) {
                showValue /= 1024
                if (showValue > 1024) {
                    // A third division happens only when the MB value itself exceeds 1024.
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

        (viewHolder.getView<CheckBox>(R.id.item_check_box) as Checkable).isChecked = true
        (viewHolder.getView<CheckBox>(R.id.item_check_box)).isClickable = false
    }
}
