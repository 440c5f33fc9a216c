/*
 * Builds the expandable group header used while scanning junk. The header's title and icon come
 * from the group's JunkType. Its checkbox reflects whether every child is selected. Its total text
 * follows a LiveData that updateTotalSize fills with the summed size of the selected JunkScanItem
 * children. Because RecyclerView reuses header views, each bind swaps this group's observer and
 * tags the TextView, so only the group currently bound to a view updates it.
 */
package app.forcestop.ui.widget.recyclerview

import android.graphics.Rect
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import app.forcestop.bean.JunkCleanGroupBean
import app.forcestop.bean.JunkType
import app.forcestop.ui.activity.JunkCleanActivity

import com.baozi.treerecyclerview.item.TreeSelectItemGroup
import com.cookiedevs.killapps.R

import com.baozi.treerecyclerview.base.ViewHolder
import com.baozi.treerecyclerview.factory.ItemHelperFactory
import com.baozi.treerecyclerview.item.TreeItem

import app.forcestop.listener.ActivityObserver
import app.forcestop.listener.MultiActionClickListener

/**
 * 用于清理垃圾时的Group Adapter
 */
class JunkScanGroup : TreeSelectItemGroup<JunkCleanGroupBean>() {
    /**
     * Holds the byte sum of the selected children. It is written only through postValue in
     * updateTotalSize.
     */
    val totalSize = MutableLiveData<Long>()

    /**
     * Holds the observer registered on the last bind, kept so the next bind can remove it.
     */
    private var totalObserver: Observer<Long>? = null

    /**
     * Groups start expanded, so their children are visible as soon as the scan list appears.
     */
    init {
        isCanExpand = true
        setExpand(true)
    }

    override fun getLayoutId(): Int = R.layout.junk_group_item

    override fun onBindViewHolder(viewHolder: ViewHolder) {
        // With null data, junkType is null, and the else branches fall back to the cache title and
        // the APK icon.
        val junkType = (data as JunkCleanGroupBean?)?.junkType
        // 设置标题
        val groupTitleRes = when (junkType) {
            JunkType.AD_CASH -> R.string.ad_junk
            JunkType.APP_CASH -> R.string.cache_junk
            JunkType.TEMP_FILE -> R.string.temporary_files
            JunkType.FILE_JUNK -> R.string.files_junk
            JunkType.APK_FILE -> R.string.apk_files
            else -> R.string.cache_junk
        }
        (viewHolder.getView<TextView>(R.id.item_title))
            .setText(groupTitleRes)
        // 显示group
        (viewHolder.getView<Group>(R.id.item_normal)).visibility = View.VISIBLE
        (viewHolder.getView<AppCompatImageView>(R.id.iv_progress)).visibility = View.GONE

        val iconRes = when (junkType) {
            JunkType.AD_CASH -> R.drawable.icon_junk_clean_ad
            JunkType.APP_CASH -> R.drawable.icon_junk_clean_cache
            JunkType.TEMP_FILE -> R.drawable.icon_clean_junk_temp
            JunkType.FILE_JUNK -> R.drawable.icon_clean_junk_files
            JunkType.APK_FILE -> R.drawable.icon_junk_clean_apk
            else -> R.drawable.icon_junk_clean_apk
        }
        viewHolder.setImageResource(R.id.item_logo, iconRes)
        val checkBox = viewHolder.getView<CheckBox>(R.id.item_check_box)
        // The box is checked only when isSelectAll() holds. Clicks go to MultiActionClickListener
        // with this group and holder.
        checkBox.isChecked = isSelectAll()
        checkBox.setOnClickListener(MultiActionClickListener(this, viewHolder))

        // 根据展开状态切换箭头并显示或隐藏分隔视图
        if (isExpand) {
            viewHolder.setImageResource(R.id.item_director, R.mipmap.ic_arrow_up_group_collapse)
            viewHolder.getView<View>(R.id.decoration_view)
                .visibility = View.VISIBLE
        } else {
            viewHolder.setImageResource(R.id.item_director, R.mipmap.ic_arrow_group_expand)
            viewHolder.getView<View>(R.id.decoration_view)
                .visibility = View.GONE
        }
        val tvTotal = viewHolder.getView<TextView>(R.id.item_total)
        // Removing the previous observer first means repeated binds of this group leave only one
        // observer on totalSize.
        totalObserver?.let { totalSize.removeObserver(it) }
        // The tag records which group owns the recycled TextView. An observer from another group
        // that once used this view sees a different tag and skips the update.
        tvTotal.setTag(R.id.item_total, this)
        val activityObserver = ActivityObserver(tvTotal)
        val observer = Observer<Long> { value ->
            if (tvTotal.getTag(R.id.item_total) === this@JunkScanGroup) {
                activityObserver.onChanged(value)
            }
        }
        totalObserver = observer
        // This cast requires the item view's context to be a JunkCleanActivity. The observer then
        // lives as long as that activity's lifecycle allows.
        totalSize.observe(viewHolder.itemView.context as JunkCleanActivity, observer)
    }

    /**
     * Groups are spaced 30 px apart, and the first group sits flush at the top.
     */
    override fun getItemOffsets(rect: Rect, state: RecyclerView.LayoutParams, position: Int) {
        rect.top = 30
        if (position == 0) {
            rect.top = 0
        }
    }


    /**
     * 收缩和解放Group
     */
    override fun onClick(viewHolder: ViewHolder) {
        // Only the arrow is refreshed here. The decoration view keeps its state until the next
        // bind.
        setExpand(!isExpand)
        if (isExpand) {
            viewHolder.setImageResource(R.id.item_director, R.mipmap.ic_arrow_up_group_collapse)
        } else {
            viewHolder.setImageResource(R.id.item_director, R.mipmap.ic_arrow_group_expand)
        }
    }

    override fun initChild(data: JunkCleanGroupBean): List<TreeItem<*>> {
        // Children are created as JunkScanItem with this group as their parent. JunkScanItem
        // relies on that when it casts parentItem.
        return ItemHelperFactory.createItems(data.junkCleanItemBean, JunkScanItem::class.java, this)
    }

    /**
     * 更新当前被选中的垃圾大小
     */
    fun updateTotalSize() {
        // Using postValue lets callers run off the main thread. For example, selected sizes of
        // 1000 and 2048 post 3048, and an empty selection posts 0.
        totalSize.postValue(
            selectItems.map { checkedData ->
                (checkedData as JunkScanItem).data?.size ?: 0L
            }.sum())
    }
}
