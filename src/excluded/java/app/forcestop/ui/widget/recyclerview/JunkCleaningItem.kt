package app.forcestop.ui.widget.recyclerview

import android.widget.CheckBox
import android.widget.Checkable
import android.widget.ImageView

import app.forcestop.bean.JunkCleaningBean

import com.cookiedevs.killapps.R

import i3.b_2

import java.text.DecimalFormat

import k3.a_2

import util.SizeFormatter

class JunkCleaningItem : a_2<JunkCleaningBean>() {
    override fun b(): Int = R.layout.junk_child_item

    override fun d(viewHolder: b_2) {
        viewHolder.c(R.id.item_title, a?.labelName)
        // A missing bean counts as 0 bytes and shows "0 B".
        val junkSz = a?.let {
            a!!.size
        } ?: 0
        // The pattern shows at most two decimal places.
        val df = DecimalFormat("###.##")
        val formatSize: String
        // Each step divides by 1024 only when the value is strictly above 1024. So exactly 1024
        // bytes stays "1024 B", and 5,242,880 bytes becomes 5120 KB, then 5 MB.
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

        (viewHolder.a(R.id.item_check_box) as Checkable).isChecked = true
        (viewHolder.a(R.id.item_check_box) as CheckBox).isClickable = false
    }
}
