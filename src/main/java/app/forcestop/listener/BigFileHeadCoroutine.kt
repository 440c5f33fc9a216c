/*
 * Passes the item's total, formatted with its unit, to the head block's scanFinish so the block
 * can show the finished size.
 */
package app.forcestop.listener

import app.forcestop.model.BigFileItem
import app.forcestop.ui.widget.view.BigFileCleanHeadBlock
import app.media.search.FormatUtil

/**
 * 刷新头部区块
 */
internal class BigFileHeadCoroutine(
    private val block: BigFileCleanHeadBlock, private val item: BigFileItem
) {

    suspend operator fun invoke() {
        block.scanFinish(FormatUtil.formatSize(item.total, item.unit))
    }

}
