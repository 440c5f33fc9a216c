/*
 * One entry under a junk type, holding its label, size, icon, optional path and cache beans.
 */
package app.forcestop.bean

import com.baozi.treerecyclerview.annotation.TreeDataType
import android.graphics.drawable.Drawable
import androidx.annotation.Keep
import app.forcestop.ui.widget.recyclerview.JunkScanGroup
import cache.CacheBean

/**
 * Also mapped to JunkScanGroup; isFirstItem and isLastItem mark the entry's place in its group and
 * are both false by default.
 */
@TreeDataType(iClass = JunkScanGroup::class)
@Keep
data class JunkCleanItemBean(
    val packageName: String="",
    val id: String = "",
    val labelName: String,
    val size: Long,
    val drawable: Drawable?,
    val isLastItem: Boolean = false,
    val type: JunkType,
    val isFirstItem: Boolean = false,
    val appName: String = "",
    val path: String = "",
    val cacheBeans: ArrayList<CacheBean>? = null
)
