package app.forcestop.bean

import adapter.KeepClass
import androidx.annotation.Keep
import app.forcestop.ui.widget.recyclerview.JunkScanGroup

@KeepClass(iClass = JunkScanGroup::class)
@Keep
data class JunkCleanGroupBean(
    val junkType: JunkType,
    val junkCleanItemBean: List<JunkCleanItemBean>,
    val isExpand: Boolean = true,
    val isChooseAll: Boolean = true
)
