/*
 * A junk type with its item beans, expanded and fully chosen by default.
 */
package app.forcestop.bean

import com.baozi.treerecyclerview.annotation.TreeDataType
import androidx.annotation.Keep
import app.forcestop.ui.widget.recyclerview.JunkScanGroup

/**
 * TreeDataType ties this bean to the JunkScanGroup view, and Keep guards it from shrinking.
 */
@TreeDataType(iClass = JunkScanGroup::class)
@Keep
data class JunkCleanGroupBean(
    val junkType: JunkType,
    val junkCleanItemBean: List<JunkCleanItemBean>,
    val isExpand: Boolean = true,
    val isChooseAll: Boolean = true
)
