package app.forcestop.ui.widget.recyclerview

import android.graphics.Rect
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.v_2
import androidx.recyclerview.widget.RecyclerView

import app.forcestop.bean.JunkCleanGroupBean
import app.forcestop.bean.JunkType
import app.forcestop.ui.activity.JunkCleanActivity

import com.baozi.treerecyclerview.item.TreeSelectItemGroup
import com.cookiedevs.killapps.R

import i3.b_2

import k3.a_2

import app.forcestop.listener.ActivityObserver
import app.forcestop.listener.MultiActionClickListener

/**
 * 用于清理垃圾时的Group Adapter
 */
class JunkScanGroup : TreeSelectItemGroup<JunkCleanGroupBean>() {
    /**
     * Total bytes of the checked children. updateTotalSize writes it, and the observer bound in d
     * shows it in item_total.
     */
    val totalSize = v_2<Long>()

    init {
        f = true
        j(true)
    }

    override fun b(): Int = R.layout.junk_group_item

    override fun d(viewHolder: b_2) {
        val junkType = (a as JunkCleanGroupBean?)?.junkType
        // 设置标题
        val groupTitleRes = when (junkType) {
            JunkType.TYPE_AD -> R.string.ad_junk
            JunkType.TYPE_CACHE -> R.string.cache_junk
            JunkType.TYPE_TEMP_FILE -> R.string.temporary_files
            JunkType.TYPE_JUNK_FILE -> R.string.files_junk
            JunkType.TYPE_APK_FILE -> R.string.apk_files
            else -> R.string.cache_junk
        }
        (viewHolder.a(R.id.item_title) as TextView)
            .setText(groupTitleRes)
        // 显示group
        (viewHolder.a(R.id.item_normal) as Group).visibility = View.VISIBLE
        (viewHolder.a(R.id.iv_progress) as AppCompatImageView).visibility = View.GONE

        val iconRes = when (junkType) {
            JunkType.TYPE_AD -> R.drawable.icon_junk_clean_ad
            JunkType.TYPE_CACHE -> R.drawable.icon_junk_clean_cache
            JunkType.TYPE_TEMP_FILE -> R.drawable.icon_clean_junk_temp
            JunkType.TYPE_JUNK_FILE -> R.drawable.icon_clean_junk_files
            JunkType.TYPE_APK_FILE -> R.drawable.icon_junk_clean_apk
            else -> R.drawable.icon_junk_clean_apk
        }
        viewHolder.b(R.id.item_logo, iconRes)
        val checkBox = viewHolder.a(R.id.item_check_box) as CheckBox
        checkBox.isChecked = l()
        checkBox.setOnClickListener(MultiActionClickListener(this, viewHolder))

        // 根据展开状态切换箭头并显示或隐藏分隔视图
        if (e) {
            // The arrow and divider are reset from the expand state on every bind, so recycled
            // holders never keep another group's look.
            viewHolder.b(R.id.item_director, R.mipmap.ic_arrow_up_group_collapse)
            viewHolder.a(R.id.decoration_view)
                .visibility = View.VISIBLE
        } else {
            viewHolder.b(R.id.item_director, R.mipmap.ic_arrow_group_expand)
            viewHolder.a(R.id.decoration_view)
                .visibility = View.GONE
        }
        val tvTotal = viewHolder.a(R.id.item_total) as TextView
        // The view's context must be a JunkCleanActivity, or this cast throws.
        totalSize.e(viewHolder.itemView.context as JunkCleanActivity,
            ActivityObserver(tvTotal))
    }

    override fun a(rect: Rect, state: RecyclerView.p_2, position: Int) {
        // Every group gets a gap of 30 above it, except the one at position 0.
        rect.top = 30
        if (position == 0) {
            rect.top = 0
        }
    }


    /**
     * 收缩和解放Group
     */
    override fun e(viewHolder: b_2) {
        // The arrow is chosen from the state after the toggle.
        j(!e)
        if (e) {
            viewHolder.b(R.id.item_director, R.mipmap.ic_arrow_up_group_collapse)
        } else {
            viewHolder.b(R.id.item_director, R.mipmap.ic_arrow_group_expand)
        }
    }

    override fun h(data: JunkCleanGroupBean): List<a_2<*>> {
        // Children are built as JunkScanItem with this group as parent. JunkScanItem.d depends on
        // that, because it casts its parent back to JunkScanGroup.
        return j3.b_2.a(data.junkCleanItemBean, JunkScanItem::class.java, this)
    }

    /**
     * 更新当前被选中的垃圾大小
     */
    fun updateTotalSize() {
        // Checked children without a bean add 0. For example, checked sizes of 1,024 and 2,048
        // give 3,072. The cast holds only because h creates every child as a JunkScanItem.
        totalSize.k(
            k().map { checkedData ->
                (checkedData as JunkScanItem).a?.size ?: 0L
            }.sum())
    }
}
